/*
 * Runs a circle's paged feed list: the first page fetches the filter conditions and then a page of
 * banners, top posts and feeds into mItems, refresh and later pages reuse the chosen condition,
 * and bus handlers patch mItems in place and tell the view which rows changed. mSelectedCondition
 * is shared by every load and changed by the publish, sort and filter handlers, so the next
 * refresh picks up those changes. The first page must set the condition before the feed request is
 * built, which loadFirstPage ensures through flatMap.
 */
package com.u17173.challenge.page.circle.home.dynamics

import android.text.TextUtils
import com.evnolin.android.arch.base.app.Smart
import com.evnolin.android.arch.base.bus.SmartBus
import com.evnolin.android.arch.base.mvp.SmartListView
import com.evnolin.android.arch.base.page.SmartListPresenterImpl
import com.evnolin.android.arch.base.page.SmartTransformer
import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.annotation.Tag
import com.hwangjr.rxbus.thread.EventThread
import com.u17173.android.component.tracker.SmartTracker
import com.u17173.challenge.R
import com.u17173.challenge.base.toast.ToastHelper
import com.u17173.challenge.log.ErrorLogger
import com.u17173.challenge.data.CircleService
import com.u17173.challenge.data.mapper.FeedReplyMapper
import com.u17173.challenge.data.model.CircleSelectedCondition
import com.u17173.challenge.data.model.CollectResult
import com.u17173.challenge.data.model.ShareSuccess
import com.u17173.challenge.data.model.UserFollowStatus
import com.u17173.challenge.data.viewmodel.CircleDynamicsPageVm
import com.u17173.challenge.data.viewmodel.CircleFilterConditionVm
import com.u17173.challenge.data.viewmodel.FeedMixVm
import com.u17173.challenge.data.viewmodel.FeedRepliesVm
import com.u17173.challenge.data.viewmodel.FeedVm
import com.u17173.challenge.feed.action.ActionState
import com.u17173.challenge.feed.action.ContentState
import com.u17173.challenge.feed.action.ReplyCountVm
import com.u17173.challenge.page.circle.home.component.CircleHomeLoader
import com.u17173.challenge.page.feed.viewholder.FeedViewBinder
import com.u17173.challenge.util.trackClick
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 圈子动态 Presenter
 */
class CircleDynamicsPresenter(private val mView: CircleDynamicsContract.CircleDynamicsView,

                              private val mCircleId: String,

                              private val mCircleService: CircleService,

                              private val mTagId: String?,

                              private val mPageType: Int?) : SmartListPresenterImpl(), CircleDynamicsContract.Presenter {

    /**
     * Used for the first page and for refresh; loadNextPage calls mCircleService directly instead.
     */
    private val mDynamicsComponent: CircleHomeLoader = CircleHomeLoader(mCircleService)

    /**
     * One list holds banners, top posts and feed items, and the same list goes to
     * onDataLoadSuccess and setItems, so the event handlers pass indexes from this list to
     * notifyItemChanged and notifyItemRemoved.
     */
    private var mItems: MutableList<Any> = mutableListOf()

    /**
     * Index into hotSpecialTags, set only by selectHotTagById and passed to showFilterCondition;
     * it stays 0 otherwise.
     */
    private var mSelectedHotTagPos = 0

    /**
     * Total from the last filled page; deleteDynamics lowers it and posts the new value.
     */
    private var mDynamicsCount: Long = 0

    /**
     * Stays null until the first page's filter conditions arrive.
     */
    private var mFilterConditionVm: CircleFilterConditionVm? = null

    /**
     * Changed in place by the handlers and read by every load, so a refresh always uses the latest
     * sort and tag.
     */
    private var mSelectedCondition: CircleSelectedCondition = CircleSelectedCondition()

    /**
     * The base presenter reaches the view through this method.
     */
    override fun getView(): SmartListView {
        return mView
    }

    /**
     * The first page also needs filter conditions, so it takes a separate path.
     */
    override fun loadData() {
        if (mPageInfo.isFirstPage) {
            loadFirstPage()

        } else {
            loadNextPage()
        }
    }

    /**
     * Refresh goes back to the first page number but keeps mSelectedCondition and the existing
     * filter conditions, so nothing from initFilterCondition runs again.
     */
    override fun onRefresh() {
        mPageInfo?.resetPageNo()
        mDynamicsComponent.loadDynamicsPage(mCircleId, mPageInfo.pageSize, mPageInfo.pageNo, mSelectedCondition)
                .compose(SmartTransformer.applySchedulers())
                .`as`(mView.disposeOnDestroy())
                .subscribe({ circleDynamicsPageVm -> fillDynamicsPage(circleDynamicsPageVm) }) { throwable -> reportLoadError(throwable) }
    }

    @Subscribe(thread = EventThread.MAIN_THREAD, tags = [Tag("user_follow_success")])
    fun onFollowSuccess(userFollowStatus: UserFollowStatus) {
        // Only the model changes here; rows show the new status when they are next bound.
        updateFollowStatus(userFollowStatus)

        ToastHelper.show(R.string.user_follow_succeed)
    }

    @Subscribe(thread = EventThread.MAIN_THREAD, tags = [Tag("user_unfollow_success")])
    fun onUnFollowSuccess(userFollowStatus: UserFollowStatus) {
        updateFollowStatus(userFollowStatus)

        ToastHelper.show(R.string.user_cancel_follow_succeed)
    }

    private fun updateFollowStatus(userFollowStatus: UserFollowStatus) {
        // An empty id returns before the loop, so no feed is touched.
        if (TextUtils.isEmpty(userFollowStatus.id)) {
            return
        }

        // Unlike the other handlers, this loop does not stop at the first match, so every feed by
        // the same user gets the new status.
        for (item in mItems) {
            if (item !is FeedVm) {
                continue
            }

            val userId = item.topVm?.sourceVm?.userId
            if (userId == userFollowStatus.id) {
                item.countVm.followStatus = userFollowStatus.followStatus
            }
        }
    }

    @Subscribe(thread = EventThread.MAIN_THREAD, tags = [Tag("social_feed_share_count_add")])
    fun shareSucceed(shareSuccess: ShareSuccess) {
        // Only the first feed with the id is updated, and CountRefreshPayload asks for a partial
        // rebind of that row.
        for ((i, o) in mItems.withIndex()) {
            if (o !is FeedVm) continue
            if (o.id == shareSuccess.feedId) {
                o.countVm.shareCount = shareSuccess.shareCount.toInt()
                mView.notifyItemChanged(i, FeedViewBinder.CountRefreshPayload())
                return
            }
        }
    }

    @Subscribe(thread = EventThread.MAIN_THREAD, tags = [Tag("change_reply_count_success")])
    fun onChangeReplyCountSuccess(replyCountVm: ReplyCountVm) {
        if (TextUtils.isEmpty(replyCountVm.feedId)) {
            return
        }
        for ((i, o) in mItems.withIndex()) {
            if (o !is FeedVm) continue
            if (o.id == replyCountVm.feedId) {
                o.countVm.replyCount = replyCountVm.replyCount
                mView.notifyItemChanged(i, FeedViewBinder.CountRefreshPayload())
                return
            }
        }
    }

    /**
     * Like and count both come from the event, and the row gets a full rebind without a payload.
     */
    @Subscribe(thread = EventThread.MAIN_THREAD, tags = [Tag("feed_like_status")])
    fun refreshLikeStatus(vm: ActionState) {
        for ((i, o) in mItems.withIndex()) {
            if (o !is FeedVm) continue
            if (o.id == vm.actionId) {
                o.countVm.likeCount = vm.count
                o.countVm.likeStatus = vm.status
                mView.notifyItemChanged(i)
                return
            }
        }
    }

    /**
     * Both collect and cancel land here; only collectStatus changes, and the view is not notified.
     */
    @Subscribe(thread = EventThread.MAIN_THREAD, tags = [Tag("collect_success"), Tag("cancel_collect_success")])
    fun onCollectSuccess(collectResult: CollectResult) {
        if (TextUtils.isEmpty(collectResult.feedId)) return
        for (item in mItems) {
            if (item !is FeedVm) continue
            if (item.id == collectResult.feedId) {
                item.countVm.collectStatus = collectResult.collectStatus
                break
            }
        }
    }

    /**
     * The event payload is ignored; any event triggers a reload when visible.
     */
    @Subscribe(thread = EventThread.MAIN_THREAD, tags = [Tag("refresh_circle_filter_condition_feed_list")])
    fun refreshFeedList(obj: Any) {
        // 要判断用户在不在当前页面，不在当前的话不用刷新
        if (mView.isVisibleToUser()) {
            mView.showLoading()
            mView.scrollToTop()
            onRefresh()
        }
    }


    /**
     * The mapped reply goes to the row as a payload, so only its reply summary is redrawn.
     */
    @Subscribe(thread = EventThread.MAIN_THREAD, tags = [Tag("create_reply_success")])
    fun onCreateReplySuccess(reply: FeedRepliesVm.Item) {
        // 专栏动态的回复不添加到摘要里面
        if ("collection" == reply.repliedObjType) {
            return
        }
        val repliedObjId = reply.repliedObjId
        for ((i, o) in mItems.withIndex()) {
            if (o !is FeedVm) continue
            if (o.id == repliedObjId) {
                val item = FeedReplyMapper.toLatestReplyItemFromVm(reply)
                mView.notifyItemChanged(i, FeedViewBinder.ReplyItemPayload(item))
                return
            }
        }
    }

    @Subscribe(thread = EventThread.MAIN_THREAD, tags = [Tag("remove_reply_success")])
    fun onRemoveReplySuccess(replyId: String) {
        // 如果摘要里面有相关回复，刷新
        for ((i, o) in mItems.withIndex()) {
            if (o !is FeedVm) continue
            // A row is refreshed only if its latest-reply summary holds the removed reply.
            if (o?.latestReplyVms?.replies?.firstOrNull { it.id == replyId } != null) {
                mView.notifyItemChanged(i, FeedViewBinder.ReplyIdPayload(replyId))
                return
            }
        }
    }

    /**
     * An empty list returns at once; otherwise the first feed with feedId is removed.
     */
    @Subscribe(thread = EventThread.MAIN_THREAD, tags = [Tag("remove_feed_success")])
    fun deleteDynamics(feedId: String) {
        if (mItems.size == 0) return
        for ((index, item) in mItems.withIndex()) {
            if (item !is FeedVm) continue
            val itemId = item?.id
            // Returning right after removeAt matters: going on with the same iteration over a
            // changed list would throw. For example, a count of 10 becomes 9 and "9" is posted.
            if (itemId == feedId) {
                //成功移除动态之后圈子总数减一
                mDynamicsCount--
                SmartBus.get().post("circle_home_refresh_dynamics_count", mDynamicsCount.toString())
                mItems.removeAt(index)

                //重新赋值给列表
                setItems(mItems)
                //如果删除之后无数据，显示空白界面
                if (mItems.isEmpty()) {
                    mView.showEmpty()
                    mView.notifyDataSetChanged()
                } else {
                    mView.notifyItemRemoved(index)
                }
                return
            }
        }
    }

    /**
     * The handler returns early when mPageInfo is null.
     */
    @Subscribe(thread = EventThread.MAIN_THREAD, tags = [Tag("publish_create_dynamic_success")])
    fun publishSuccess(feedId: String) {
        //先判断页面是否不存在
        if (null == mPageInfo) return
        mView.scrollToTop()
        // A null tag also passes this test, because null is not "ALL". Trace: sort "hot" with tag
        // "x" switches to "modify", collapses and returns without refreshing; sort "hot" with tag
        // "ALL" falls through to the refresh below.
        if (mSelectedCondition.dynamicsSort != "modify" && (mSelectedCondition.dynamicsChildItem)?.id != "ALL") {
            mSelectedCondition.dynamicsSort = "modify"
            mView.collapseFilterMenu()
            SmartBus.get().post("circle_filter_condition_refresh_sort_view", "modify")
            return
        }

        //筛选标签不为空且不是全部
        (mSelectedCondition.dynamicsChildItem)?.id?.let {
            if (it != "ALL") {
                mView.collapseFilterMenu()
                return
            }
        }


        // Only "ALL" or no tag reaches this point, so the list reloads sorted by "modify".
        if (mSelectedCondition.dynamicsSort != "modify") {
            SmartBus.get().post("circle_filter_condition_refresh_sort_view", "modify")
            mSelectedCondition.dynamicsSort = "modify"
        }
        mView.showLoading()
        onRefresh()
    }

    @Subscribe(thread = EventThread.MAIN_THREAD, tags = [Tag("circle_feed_mix_add_last_read")])
    fun collectionRead(obj: Any) {
        val id = obj as String
        // Only the first FeedMixVm with the id is marked read, and the whole list is redrawn only
        // when one is found.
        val found: Any? = mItems.firstOrNull { it is FeedMixVm && it.id == id }
        (found as? FeedMixVm)?.apply {
            hasRead = true
        }?.let {
            mView.notifyDataSetChanged()
        }
    }


    @Subscribe(thread = EventThread.MAIN_THREAD, tags = [Tag("circle_filter_condition_change_dynamics_sort")])
    fun changeDynamicsSort(sort: String) {

        // The new sort is stored only when visible; otherwise the event is dropped, not kept for
        // later.
        if (mView.isVisibleToUser()) {
            mSelectedCondition.dynamicsSort = sort
            mView.showLoading()
            mView.scrollToTop()
            SmartBus.get().post("circle_filter_condition_view_disMiss", "")
            onRefresh()

        }
    }


    @Subscribe(thread = EventThread.MAIN_THREAD, tags = [Tag("circle_filer_condition_selected_hot_special_tags")])
    fun notifySelectedTagFromFilterConditionView(selectedHotSpecialTag: CircleFilterConditionVm.ChildItem) {
        // Selecting the tag in the view comes before onRefresh, which reads mSelectedCondition.
        if (mView.isVisibleToUser()) {
            mView.selectChildItem(selectedHotSpecialTag)
            mView.showLoading()
            mView.scrollToTop()
            onRefresh()
        }
        // The click is tracked even when the page is not visible.
        SmartTracker.getInstance().trackClick("标签点击", mapOf("tagId" to selectedHotSpecialTag.id, "page" to Smart.getApp().currentResumedActivity!!.javaClass.simpleName))
    }

    @Subscribe(thread = EventThread.MAIN_THREAD, tags = [Tag("circle_filer_condition_cancel_selected_hot_special_tags")])
    fun notifyCancelSelectedHTagFromFilterConditionView(cancelHotSpecialTag: CircleFilterConditionVm.ChildItem) {
        if (mView.isVisibleToUser()) {
            // Only the highlight changes; no reload happens.
            mView.highlightChildItem(cancelHotSpecialTag)
        }
    }

    /**
     *
     * @param pos 圈子详情的tab位置
     */
    @Subscribe(thread = EventThread.MAIN_THREAD, tags = [Tag("circle_home_move_to_top")])
    fun moveToTop(pos: String) {
        // The tab position arrives as a string; only tab 0, this list, scrolls.
        if (pos.toInt() == 0) {
            mView.scrollToTop()
        }
    }

    @Subscribe(thread = EventThread.MAIN_THREAD, tags = [Tag("collapse_feed_content")])
    fun onCollapseFeedContent(vm: ContentState) {
        // The event position may be out of date, so an out-of-range index is ignored, and the
        // contentVm check confirms the row still holds that content before scrolling.
        try {
            val item = mItems[vm.position]
            if (item is FeedVm) {
                if (item.contentVm == vm.contentVm) {
                    mView.smoothScrollTo(vm.position)
                }
            }
        } catch (e: IndexOutOfBoundsException) {
            //do nothing
        }
    }

    /**
     * The error is logged and then handed to the base class's failure handling.
     */
    private fun reportLoadError(e: Throwable) {
        ErrorLogger.log(e)

        onDataLoadFail()
    }

    /**
     * 第一页先加载筛选条件，再加载动态列表
     */
    private fun loadFirstPage() {
        // initFilterCondition runs inside flatMap on the io thread, before loadDynamicsPage is
        // built, because that call reads mSelectedCondition, which initFilterCondition sets.
        mCircleService.getFilterCondition(mCircleId)
                .subscribeOn(Schedulers.io())
                .flatMap { filterConditionVm ->
                    initFilterCondition(filterConditionVm)
                    mDynamicsComponent.loadDynamicsPage(mCircleId, mPageInfo.pageSize, mPageInfo.pageNo, mSelectedCondition)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(mView.disposeOnDestroy())
                .subscribe({ circleDynamicsPageVm -> reloadPageWithFilter(circleDynamicsPageVm) }) { throwable -> reportLoadError(throwable) }
    }

    /**
     * Next pages are appended to mItems; errors go to onDataLoadFail without being logged.
     */
    private fun loadNextPage() {
        mCircleService.loadDynamicsPage(mCircleId, mPageInfo.pageSize, mPageInfo.pageNo, mSelectedCondition)
                .compose(SmartTransformer.applySchedulers())
                .`as`(mView.disposeOnDestroy())
                .subscribe({ page ->
                    mItems.addAll(page.datas)
                    onDataLoadSuccess(mItems, mPageInfo.isFinish(page.totalNum.toLong()))
                }) { onDataLoadFail() }
    }

    /**
     * Banners and top posts are added only when the tag id is "ALL" or null; with tag "x" the list
     * holds only feeds. totalNum sets mDynamicsCount and decides whether paging is finished.
     */
    private fun fillDynamicsPage(vm: CircleDynamicsPageVm) {

        mItems.clear()
        if ((mSelectedCondition.dynamicsChildItem)?.id == "ALL") {
            addCircleBanners(vm)
            addTopPosts(vm)
        } else if ((mSelectedCondition.dynamicsChildItem)?.id == null) {
            addCircleBanners(vm)
            addTopPosts(vm)
        }
        updateEmptyState(vm)
        mItems.addAll(vm.feedVms.datas)
        vm.feedVms?.let {
            val totalNum = it.totalNum
            mDynamicsCount = totalNum.toLong()
            onDataLoadSuccess(mItems, mPageInfo.isFinish(totalNum.toLong()))
        }
    }

    /**
     * This only refreshes item decorations, and scrolls the decoration to 0 when banners and top
     * posts both exist and the tag is "ALL".
     */
    private fun updateEmptyState(vm: CircleDynamicsPageVm) {
        val hasBanner = vm.circleBanners?.circleBannerVms?.isNotEmpty()
                ?: false

        val hasTopPosts = vm.topPosts?.topList?.isNotEmpty() ?: false
        mView.refreshItemDecoration()
        if (hasBanner && hasTopPosts) {

            if ((mSelectedCondition.dynamicsChildItem)?.id == "ALL") {
                mView.scrollDecorationTo(0)
            }

        }

    }

    /**
     * A null or empty banner list adds nothing.
     */
    private fun addCircleBanners(vm: CircleDynamicsPageVm) {
        if (vm.circleBanners?.circleBannerVms?.isNotEmpty() == true) {
            mItems.add(vm.circleBanners)
        }
    }

    /**
     * A null or empty top list adds nothing.
     */
    private fun addTopPosts(vm: CircleDynamicsPageVm) {

        if (vm.topPosts?.topList?.isNotEmpty() == true) {
            mItems.add(vm.topPosts)
        }
    }

    /**
     * Only the first-page path shows the filter bar, and with page type 1 it also posts the feed
     * total.
     */
    private fun reloadPageWithFilter(vm: CircleDynamicsPageVm) {
        fillDynamicsPage(vm)
        mView.showFilterCondition(mFilterConditionVm, mSelectedCondition, mSelectedHotTagPos)
        if (mPageType == 1) {
            SmartBus.get().post("circle_home_refresh_dynamics_count", vm.feedVms.totalNum.toLong().toString())
        }
    }

    /**
     * With page type 1, the tag in mTagId is selected; otherwise the first hot tag and the first
     * group are checked and stored in mSelectedCondition when those lists are not empty.
     */
    private fun initFilterCondition(filterConditionVm: CircleFilterConditionVm) {
        // 页面类型为 1 时按传入的标签 id 选中
        if (mPageType == 1) {
            selectHotTagById(filterConditionVm)
        } else {// 否则默认选中第一个热门标签和第一个分组
            filterConditionVm.hotSpecialTags?.apply {
                if (isNotEmpty()) {
                    get(0).checked = true
                    mSelectedCondition.dynamicsChildItem = filterConditionVm.hotSpecialTags?.get(0)
                }
            }

            filterConditionVm.groups?.apply {
                if (isNotEmpty()) {
                    get(0).checked = true
                    mSelectedCondition.dynamicsParentItem = filterConditionVm.groups?.get(0)
                }
            }
        }
        // Stored after selection so showFilterCondition later gets the checked flags.
        mFilterConditionVm = filterConditionVm
    }

    /**
     * The first hot tag matching mTagId is checked together with its parent. When hotChildPos is
     * not -1, the copy in groups is checked too. Example: hotParentPos 1 and hotChildPos 3 check
     * groups[1].childItems[3].
     */
    private fun selectHotTagById(filterConditionVm: CircleFilterConditionVm) {
        filterConditionVm.hotSpecialTags?.forEachIndexed { index, item ->
            if (item?.id == mTagId) {
                item.checked = true

                val parentItem = filterConditionVm.getParent(item.parentPos)
                parentItem?.checked = true

                if (item.hotChildPos != -1) {
                    filterConditionVm
                            .groups
                            .get(item.hotParentPos)
                            .childItems
                            .get(item.hotChildPos)
                            .checked = true
                }

                mSelectedCondition.dynamicsChildItem = item
                mSelectedCondition.dynamicsParentItem = filterConditionVm.getParent(item.parentPos)
                // The index is kept so the view can select this position in the tag bar.
                mSelectedHotTagPos = index
                return
            }

        }
        //热门标签中没有时从分组中查找
        selectChildItemByTag(filterConditionVm)
    }

    /**
     * This is the fallback: it takes the first child with id mTagId in any group. With no match it
     * returns and leaves mSelectedCondition as it was; mSelectedHotTagPos is not updated either.
     */
    private fun selectChildItemByTag(filterConditionVm: CircleFilterConditionVm) {
        val item = filterConditionVm.groups?.firstNotNullOfOrNull { group ->
            group?.childItems?.firstOrNull { child -> child?.id == mTagId }
        } ?: return
        item.checked = true

        val parentItem = filterConditionVm.getParent(item.parentPos)
        parentItem?.checked = true

        mSelectedCondition.dynamicsChildItem = item
        mSelectedCondition.dynamicsParentItem = filterConditionVm.getParent(item.parentPos)

        //将找到的标签添加到标签栏
        filterConditionVm.hotSpecialTags?.add(1, item)

    }
}
