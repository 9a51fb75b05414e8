/*
 * Drives a paged feed list whose source is chosen by the view's integer type, and keeps already
 * loaded items in step with app-wide RxBus events. loadData picks a request in createFeedRequest
 * from the current page number, size and sort keys. It runs that request on the io scheduler with
 * FeedPageConsumer, then hands the result to FeedSuccessConsumer or FeedErrorConsumer on the main
 * thread. The @Subscribe handlers run on the main thread and usually act only when the view's type
 * matches. They either reset paging and reload, or find an item in page.datas, change its view
 * model in place and notify the view at that index.
 */
package com.u17173.challenge.page.feed.list

import android.text.TextUtils
import com.evnolin.android.arch.base.model.ListPageInfo
import com.evnolin.android.arch.base.mvp.SmartListView
import com.evnolin.android.arch.base.mvp.SmartSwipeView
import com.evnolin.android.arch.base.page.SmartListPresenterImpl
import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.annotation.Tag
import com.hwangjr.rxbus.thread.EventThread
import com.u17173.challenge.R
import com.u17173.challenge.base.toast.ToastHelper
import com.u17173.challenge.data.CollectService
import com.u17173.challenge.data.DataManager
import com.u17173.challenge.data.DataService
import com.u17173.challenge.data.SearchService
import com.u17173.challenge.data.UserApi
import com.u17173.challenge.data.mapper.FeedReplyMapper
import com.u17173.challenge.data.model.CollectResult
import com.u17173.challenge.data.model.Page
import com.u17173.challenge.data.model.ShareSuccess
import com.u17173.challenge.data.model.UserFollowStatus
import com.u17173.challenge.data.viewmodel.FeedMixVm
import com.u17173.challenge.data.viewmodel.FeedRepliesVm
import com.u17173.challenge.data.viewmodel.FeedVm
import com.u17173.challenge.data.viewmodel.IFeedVm
import com.u17173.challenge.feed.action.ActionState
import com.u17173.challenge.feed.action.ContentState
import com.u17173.challenge.feed.action.ReplyCountVm
import com.u17173.challenge.feed.action.SwipeState
import com.u17173.challenge.page.feed.viewholder.FeedViewBinder
import com.u17173.challenge.page.user.home.feed.FeedListContract
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Each service defaults to the DataManager singleton, so callers normally pass only the view, and
 * other implementations can be injected in its place.
 */
class FeedListPresenter(
    mView: FeedListContract.FeedListView,
    mService: DataService = DataManager.getInstance().dataService,
    mUserService: UserApi = DataManager.getInstance().userService,
    mSearchService: SearchService = DataManager.getInstance().searchService,
    mCollectService: CollectService = DataManager.getInstance().collectService
) : SmartListPresenterImpl(), FeedListContract.Presenter {

    /**
     * Holds the swipe view from the last SwipeState event until finishRefresh stops its spinner
     * and clears it.
     */
    private var refreshingView: SmartSwipeView? = null
    /**
     * Handlers use an item's index in page.datas directly as the position for notifyItemChanged
     * and notifyItemRemoved, so they rely on this list being in the same order as the displayed
     * list.
     */
    private var page = Page<Any>()
    /**
     * Sort keys passed to the type 6 and type 7 requests; they start as "latest" and are replaced
     * by the sort-change events.
     */
    private var passListSort = "latest"
    private var allListSort = "latest"

    val listView: FeedListContract.FeedListView = mView
    private val dataService: DataService = mService
    private val userService: UserApi = mUserService
    private val searchService: SearchService = mSearchService
    private val collectService: CollectService = mCollectService

    init {
        // The 20 is only the initial capacity of the backing list, not a limit on how many items
        // it can hold.
        page.datas = ArrayList(20)
    }

    val pageInfo: ListPageInfo
        get() = mPageInfo

    val data: Page<Any>
        get() = page

    /**
     * These three public methods forward to the base class hooks for success, failure and refresh
     * completion.
     */
    fun loadSuccess(items: List<Any>, isFinish: Boolean) {
        onDataLoadSuccess(items, isFinish)
    }

    fun notifyLoadFail() {
        onDataLoadFail()
    }

    fun stopRefresh() {
        finishRefresh()
    }

    override fun getView(): SmartListView {
        return listView
    }

    /**
     * 已阅提示刷新
     */
    @Subscribe(tags = [Tag("circle_feed_mix_add_last_read")], thread = EventThread.MAIN_THREAD)
    fun collectionRead(obj: Any) {
        // The cast throws ClassCastException if the event carries anything other than a String id.
        val id = obj as String
        val list = page.datas
        var feedMixVm: FeedMixVm? = null
        for (o in list) {
            if (o is FeedMixVm && o.id == id) {
                feedMixVm = o
                break
            }
        }

        // Only the first FeedMixVm with a matching id is marked as read, and the view is notified
        // only when one was found.
        if (feedMixVm != null) {
            feedMixVm.hasRead = true
            listView.notifyDataSetChanged()
        }

    }

    @Subscribe(tags = [Tag("publish_create_challenge_success")], thread = EventThread.MAIN_THREAD)
    fun createChallengeSuccess(result: Any) {
        // Publishing a challenge reloads from the first page only when the list type is 3; all
        // other lists ignore it.
        if (mPageInfo == null) return
        if (listView.type == 3) {
            mPageInfo.resetPageNo()
            loadData()
        }
    }

    @Subscribe(tags = [Tag("publish_create_dynamic_success")], thread = EventThread.MAIN_THREAD)
    fun createFeedSuccess(result: Any) {
        if (mPageInfo == null) return
        mPageInfo.resetPageNo()
        loadData()
    }

    /**
     * 动态搜索结果页面
     */
    @Subscribe(tags = [Tag("result_begin_search")], thread = EventThread.MAIN_THREAD)
    fun getSearchFeeds(obj: Any) {
        // Only type 8 lists react. loadData subscribes first and clearList runs after it, and
        // because results are observed on the main thread they cannot arrive before the list is
        // cleared.
        if (listView.type != 8) return
        if (mPageInfo == null) return
        listView.showLoading()
        mPageInfo.resetPageNo()
        loadData()
        listView.clearList()
    }

    override fun loadData() {
        // doOnNext sits before observeOn, so FeedPageConsumer runs on the io thread and only the
        // final consumers run on the main thread. The `as` step ties the subscription to the
        // view's destroy.
        createFeedRequest()
            .subscribeOn(Schedulers.io())
            .doOnNext(FeedPageConsumer(this))
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(listView.disposeOnDestroy())
            .subscribe(FeedSuccessConsumer(this), FeedErrorConsumer(this))
    }

    /**
     * 挑战话题 全部列表排序切换
     */
    @Subscribe(tags = [Tag("sort_topic_all_list")], thread = EventThread.MAIN_THREAD)
    fun onChallengeTopicAllListSortChange(obj: Any) {
        // Only type 7 lists react; type 6 has its own pass-list handler below.
        if (listView.type != 7) {
            return
        }
        allListSort = obj.toString()
        mPageInfo.resetPageNo()
        loadData()
        listView.clearList()
    }

    /**
     * 挑战话题 晋级列表排序切换
     */
    @Subscribe(tags = [Tag("sort_topic_pass_list")], thread = EventThread.MAIN_THREAD)
    fun onChallengeTopicPassListSortChange(obj: Any) {
        if (listView.type != 6) {
            return
        }
        // The sort key must be stored before loadData, because createFeedRequest reads
        // passListSort when it builds the request.
        passListSort = obj.toString()
        mPageInfo.resetPageNo()
        loadData()
        listView.clearList()
    }

    /**
     * 挑战话题 刷新列表
     */
    @Subscribe(tags = [Tag("refresh_topic")], thread = EventThread.MAIN_THREAD)
    fun onChallengeTopicRefresh(type: Number) {
        if (mPageInfo == null) {
            return
        }
        val listType = listView.type
        // The declared type is Number, but only Int values count: a Long 6 is ignored even when
        // the list type is 6.
        if (type !is Int || listType != type) {
            return
        }
        mPageInfo.resetPageNo()
        loadData()
    }

    /**
     * 回复数变化，刷新对应动态
     */
    @Subscribe(tags = [Tag("change_reply_count_success")], thread = EventThread.MAIN_THREAD)
    fun onChangeReplyCountSuccess(replyCountVm: ReplyCountVm) {
        if (TextUtils.isEmpty(replyCountVm.feedId)) {
            return
        }
        // index counts every entry, including ones that are not FeedVm, so it matches the item's
        // position in the whole list.
        var index = 0
        for (o in page.datas) {
            if (o is FeedVm) {
                val currentFeed = o
                if (currentFeed.id == replyCountVm.feedId) {
                    currentFeed.countVm.replyCount = replyCountVm.replyCount
                    // The payload asks for a partial rebind of the count area instead of rebinding
                    // the whole row.
                    listView.notifyItemChanged(index, FeedViewBinder.CountRefreshPayload())
                    break
                }
            }
            index++
        }
    }

    /**
     * 全文收起事件
     */
    @Subscribe(tags = [Tag("collapse_feed_content")], thread = EventThread.MAIN_THREAD)
    fun onCollapseFeedContent(vm: ContentState) {
        try {
            // vm.position may be stale if the list changed after the event was posted; an
            // out-of-range index is caught below.
            val data = page.datas[vm.position]
            // The contentVm check makes sure the item at that position is still the one that was
            // collapsed before scrolling to it.
            if (data is FeedVm && data.contentVm == vm.contentVm) {
                listView.smoothScrollTo(vm.position)
            }
        } catch (e: IndexOutOfBoundsException) {
            // 位置已不在列表内，忽略
        }

    }

    /**
     * 收藏动态
     */
    @Subscribe(tags = [Tag("collect_success"), Tag("cancel_collect_success")], thread = EventThread.MAIN_THREAD)
    fun onCollectSuccess(collectResult: CollectResult) {
        if (TextUtils.isEmpty(collectResult.feedId)) {
            return
        }
        for (`object` in page.datas) {
            if (`object` !is FeedVm) {
                continue
            }
            val currentFeed = `object`
            if (currentFeed.id == collectResult.feedId) {
                // The collect status is only written to the model; this handler calls no notify,
                // so it does not rebind the row itself.
                currentFeed.countVm.collectStatus = collectResult.collectStatus
                break
            }
        }
    }

    /**
     * 创建回复
     */
    @Subscribe(tags = [Tag("create_reply_success")], thread = EventThread.MAIN_THREAD)
    fun onCreateReplySuccess(reply: FeedRepliesVm.Item) {
        // Only type 0 and type 2 lists show latest replies.
        if (listView.type != 0 && listView.type != 2) {
            return
        }
        if ("collection" == reply.repliedObjType) {
            // 收藏回复不需要处理
            return
        }
        val repliedObjId = reply.repliedObjId
        var index = 0
        for (o in page.datas) {
            if (o is FeedVm && o.id == repliedObjId) {
                // The reply is mapped only once a matching feed is found, and only the first match
                // is updated.
                val latestReplyItem = FeedReplyMapper.toLatestReplyItemFromVm(reply)
                listView.notifyItemChanged(index, FeedViewBinder.ReplyItemPayload(latestReplyItem))
                break
            }
            index++
        }

    }

    @Subscribe(tags = [Tag("user_follow_success")], thread = EventThread.MAIN_THREAD)
    fun onFollowSuccess(userFollowStatus: UserFollowStatus) {
        updateFollowStatus(userFollowStatus)
        ToastHelper.show(R.string.user_follow_succeed)
    }

    /**
     * 刷新当前列表
     */
    @Subscribe(tags = [Tag("refresh_feed_list")], thread = EventThread.MAIN_THREAD)
    fun onRefreshCurrentList(refreshListVm: SwipeState) {
        // SwipeState.position is compared with the list type, and isOwner must also be true, so
        // only the owning list of that type refreshes.
        if (listView.type == refreshListVm.position && listView.isOwner()) {
            refreshByEvent(refreshListVm)
        }
    }

    /**
     * 刷新关注列表
     */
    @Subscribe(tags = [Tag("refresh_follow_tab_data")], thread = EventThread.MAIN_THREAD)
    fun onRefreshFollowFeedList(refreshListVm: SwipeState) {
        if (listView.type != 2) {
            return
        }
        refreshByEvent(refreshListVm)
    }

    /**
     * 刷新订阅列表
     */
    @Subscribe(tags = [Tag("refresh_subscribe_feed_list")], thread = EventThread.MAIN_THREAD)
    fun onRefreshSubscribeList(obj: Any) {
        if (listView.type != 1) {
            return
        }
        if (mPageInfo == null) {
            return
        }
        listView.showLoading()
        // Clearing is skipped when load-more is enabled.
        if (!listView.isLoadMoreEnabled()) {
            listView.clearList()
        }
        onRefresh()
    }

    /**
     * 删除回复，刷新包含该回复的动态
     */
    @Subscribe(tags = [Tag("remove_reply_success")], thread = EventThread.MAIN_THREAD)
    fun onRemoveReplySuccess(replyId: String) {
        if (listView.type != 0 && listView.type != 2) {
            return
        }
        var index = 0
        for (o in page.datas) {
            if (o is FeedVm) {
                val currentFeed = o
                val latestReplies = currentFeed.latestReplyVms
                val vmList = latestReplies?.replies
                // A feed with no latest replies, or a null container, is skipped. The first feed
                // that holds the reply id gets a ReplyIdPayload, and the search stops there.
                if (vmList != null && !vmList.isEmpty()) {
                    for (vm in vmList) {
                        if (vm.id == replyId) {
                            listView.notifyItemChanged(index, FeedViewBinder.ReplyIdPayload(replyId))
                            return
                        }
                    }
                }
            }
            index++
        }
    }

    /**
     * 滚动到顶部事件
     */
    @Subscribe(tags = [Tag("scroll_to_list_top")], thread = EventThread.MAIN_THREAD)
    fun onScrollToTop(obj: Any) {
        // The cast throws if the event is not an Int. A type match alone is not enough; the view
        // must also report isOwner.
        if ((obj as Int) == listView.type && listView.isOwner()) {
            listView.clearList()
        }
    }

    @Subscribe(tags = [Tag("smooth_activity_scroll_to_list_top")], thread = EventThread.MAIN_THREAD)
    fun onSmoothActivityToTop(obj: Any) {
        // Unlike onSmoothToTop, a type match alone is enough here; isOwner is not checked.
        if ((obj as Int) != listView.type) return
        listView.reloadData()
    }

    @Subscribe(tags = [Tag("smooth_scroll_to_list_top")], thread = EventThread.MAIN_THREAD)
    fun onSmoothToTop(obj: Any) {
        if ((obj as Int) == listView.type && listView.isOwner()) {
            listView.reloadData()
        }
    }

    @Subscribe(tags = [Tag("user_unfollow_success")], thread = EventThread.MAIN_THREAD)
    fun onUnFollowSuccess(userFollowStatus: UserFollowStatus) {
        updateFollowStatus(userFollowStatus)
        ToastHelper.show(R.string.user_cancel_follow_succeed)
    }

    /**
     * 成功删除一条动态
     */
    @Subscribe(tags = [Tag("remove_feed_success")], thread = EventThread.MAIN_THREAD)
    fun removeFeedSuccess(obj: Any) {
        // An empty list is skipped before the cast, so a non-String event on an empty list does
        // not throw.
        if (page.datas == null || page.datas.isEmpty()) {
            return
        }
        val id = obj as String
        var index = 0
        for (o in page.datas) {
            if (o is FeedVm && o.id == id) {
                // Removing while iterating is followed at once by break, so the loop never
                // advances past the removal.
                page.datas.removeAt(index)
                setItems(page.datas)
                // When the last item is removed, the view switches to its empty state with a full
                // refresh; otherwise only the removed position is animated.
                if (page.datas.isEmpty()) {
                    listView.showEmpty()
                    listView.notifyDataSetChanged()
                } else {
                    listView.notifyItemRemoved(index)
                }
                break
            }
            index++
        }
    }

    @Subscribe(tags = [Tag("follow_tab_scroll_to_top")], thread = EventThread.MAIN_THREAD)
    fun scrollFollowListToTop(obj: Any) {
        // The cast only checks the event type and throws if it is not an Int; its value is not
        // used.
        obj as Int
        if (listView.type != 2) {
            return
        }
        listView.clearList()
    }

    @Subscribe(tags = [Tag("social_feed_share_count_add")], thread = EventThread.MAIN_THREAD)
    fun shareSucceed(shareSuccess: ShareSuccess) {
        var index = 0
        // Unlike the other handlers, this loop does not stop at the first match, so every FeedVm
        // with the shared id is updated. index is advanced on both paths to keep it equal to the
        // list position.
        for (o in page.datas) {
            if (o !is FeedVm) {
                index++
                continue

            }
            val currentFeed = o
            if (currentFeed.id == shareSuccess.feedId) {
                // The shared count is converted with toInt before it is stored on the count model.
                currentFeed.countVm.shareCount = shareSuccess.shareCount.toInt()
                listView.notifyItemChanged(index, FeedViewBinder.CountRefreshPayload())
            }
            index++
        }
    }

    @Subscribe(tags = [Tag("follow_tab_smooth_scroll_to_top")], thread = EventThread.MAIN_THREAD)
    fun smoothScrollFollowListToTop(obj: Any) {
        obj as Int
        if (listView.type != 2) {
            return
        }
        listView.reloadData()
    }

    /**
     * 停止列表滚动
     */
    @Subscribe(tags = [Tag("stop_feed_list_scroll")], thread = EventThread.MAIN_THREAD)
    fun stopRecyclerViewScroll(obj: Any) {
        // Only feed tabs react: types 0, 1 and 2.
        if (!isFeedTab) {
            return
        }
        listView.cancelListTouch()
    }

    @Subscribe(tags = [Tag("feed_like_status")], thread = EventThread.MAIN_THREAD)
    fun switchLikeStatus(vm: ActionState) {
        var index = 0
        for (o in page.datas) {
            if (o is FeedVm) {
                val feed = o
                // Both the count and the status come from the event, and the loop returns after
                // the first matching feed.
                if (feed.id == vm.actionId) {
                    feed.countVm.likeCount = vm.count
                    feed.countVm.likeStatus = vm.status
                    listView.notifyItemChanged(index, FeedViewBinder.CountRefreshPayload())
                    return
                }
            }
            index++
        }
    }

    /**
     * Each type from 0 to 9 maps to one service call with the current page size and number. For
     * example, type 4 calls getCollectedFeeds with the view's userId. Types 6 and 7 pass the
     * view's errorText and a sort key, and type 8 passes title and targetId. Any other type emits
     * one empty Page.
     */
    private fun createFeedRequest(): Observable<Page<IFeedVm>> {
        val observable: Observable<Page<IFeedVm>>
        when (listView.type) {
            0 ->
                observable = dataService.getRecommendFeed(null, mPageInfo.pageSize, mPageInfo.pageNo)
            1 ->
                observable = userService.getPublishedFeeds(null, mPageInfo.pageSize, mPageInfo.pageNo)
            2 ->
                observable = dataService.getFollowUserFeeds(mPageInfo.pageSize, mPageInfo.pageNo)
            3 ->
                observable = userService.getMixFeeds(listView.userId, mPageInfo.pageSize, mPageInfo.pageNo)
            4 ->
                observable = userService.getCollectedFeeds(listView.userId, mPageInfo.pageSize, mPageInfo.pageNo)
            5 ->
                observable = userService.getUserFeeds(listView.userId, mPageInfo.pageSize, mPageInfo.pageNo)
            6 ->
                observable = dataService.getChallengePassFeed(listView.errorText, passListSort, mPageInfo.pageSize, mPageInfo.pageNo)
            7 ->
                observable = dataService.getChallengeJoinFeed(listView.errorText, allListSort, mPageInfo.pageSize, mPageInfo.pageNo)
            8 ->
                observable = searchService.getSearchFeeds(listView.title, mPageInfo.pageSize, mPageInfo.pageNo, listView.targetId)
            9 ->
                observable = collectService.getUserCollections(listView.userId, mPageInfo.pageSize, mPageInfo.pageNo)
            else -> observable = Observable.just(Page<IFeedVm>())
        }
        return observable
    }

    private val isFeedTab: Boolean
        get() = (listView.type == 0 || listView.type == 1
                || listView.type == 2)

    private fun finishRefresh() {
        // Stops the spinner once and drops the reference, so a later call does nothing until
        // another event stores a new view.
        if (refreshingView != null) {
            refreshingView!!.setRefreshing(false)
            refreshingView = null
        }
    }

    private fun refreshByEvent(b: SwipeState) {
        // When the view's refresh is enabled, only its refreshing state is set here; otherwise
        // onRefresh is called directly.
        if (!listView.isLoadMoreEnabled()) {
            listView.clearList()
        }
        if (listView.isRefreshEnable) {
            listView.setRefreshing(true)
        } else {
            onRefresh()
        }
        // The event's swipe view is stored after the refresh starts, so that finishRefresh can
        // later stop its spinner.
        refreshingView = b.swipeView
    }

    private fun updateFollowStatus(status: UserFollowStatus) {
        // Every FeedVm whose top source author matches gets the new follow status, not just the
        // first one. Feeds missing topVm, sourceVm or userId are skipped, and no notify is sent.
        if (TextUtils.isEmpty(status.id)) {
            return
        }
        var currentFeed: FeedVm
        for (`object` in page.datas) {
            if (`object` !is FeedVm) continue
            currentFeed = `object`
            val topVm = currentFeed.topVm
            val sourceVm = topVm?.sourceVm
            val userId = sourceVm?.userId ?: continue
            if (userId == status.id) {
                currentFeed.countVm.followStatus = status.followStatus
            }
        }
    }

}
