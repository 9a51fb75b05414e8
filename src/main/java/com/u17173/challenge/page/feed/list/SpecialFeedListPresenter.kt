/*
 * Loads a circle's special feed list page by page through a cursor and keeps the loaded items in
 * sync with RxBus events. loadData asks the API for the page after the loader's end cursor, and
 * CursorPageLoader merges the result into mData, which every event handler scans. Handlers match
 * items by FeedVm id, list position or author userId. They change those view models in place, then
 * refresh one row, reload the view, or show the empty state.
 */
package com.u17173.challenge.page.feed.list

import android.annotation.SuppressLint
import android.text.TextUtils
import com.evnolin.android.arch.base.mvp.SmartListView
import com.evnolin.android.arch.base.page.SmartListPresenterImpl
import com.evnolin.android.arch.base.page.SmartTransformer
import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.annotation.Tag
import com.hwangjr.rxbus.thread.EventThread
import com.u17173.challenge.log.ErrorLogger
import com.u17173.challenge.data.CommentApi
import com.u17173.challenge.data.DataManager
import com.u17173.challenge.data.model.CursorPage
import com.u17173.challenge.data.model.ShareSuccess
import com.u17173.challenge.data.viewmodel.FeedVm
import com.u17173.challenge.data.viewmodel.UserSpecialFeedVm
import com.u17173.challenge.feed.action.ActionState
import com.u17173.challenge.feed.action.ContentState
import com.u17173.challenge.feed.action.ReplyCountVm
import com.u17173.challenge.page.feed.viewholder.FeedUserSpecialViewBinder
import com.u17173.challenge.page.user.special.feed.SpecialFeedListContract
import com.u17173.challenge.util.CursorPageLoader

class SpecialFeedListPresenter(private val mView: SpecialFeedListContract.View,
                               private val mSpecialPermissionService: CommentApi = DataManager.getInstance().specialPermissionService) : SmartListPresenterImpl(), SpecialFeedListContract.Presenter {

    /**
     * Read lazily from the view's arguments on first use, which is the first loadData call; it may
     * be null and is passed to the API as is.
     */
    private val mCircleId: String? by lazy {
        mView.arguments2.getString("circle_id")
    }

    /**
     * Shared with mCursorPageHelper, which captures this instance on first access; reassigning
     * mData later would leave the loader filling the old page.
     */
    private var mData = CursorPage<UserSpecialFeedVm>()

    private val mCursorPageHelper: CursorPageLoader<UserSpecialFeedVm> by lazy {
        CursorPageLoader(mPageInfo, mData)
    }

    override fun getView(): SmartListView {
        return mView
    }


    @SuppressLint("CheckResult")
    override fun loadData() {
        // Requests pageSize items after the loader's end cursor. On success the loader merges the
        // page into mData and then calls onDataLoadSuccess; on failure the view is notified first
        // and the error is logged after.
        mSpecialPermissionService.getUserSpecialFeeds(mCircleId, mPageInfo.pageSize, mCursorPageHelper.getEndCursor())
                .compose(SmartTransformer.applySchedulers())
                .subscribe({ page ->
                    mCursorPageHelper.updatePage(page, ::onDataLoadSuccess)
                }, { throwable ->
                    onDataLoadFail()
                    ErrorLogger.log(throwable)
                })
    }


    @Subscribe(thread = EventThread.MAIN_THREAD, tags = [Tag("change_reply_count_success")])
    fun onChangeReplyCountSuccess(replyCountVm: ReplyCountVm) {
        if (mData.datas == null) {
            return
        }

        if (TextUtils.isEmpty(replyCountVm.feedId)) {
            return
        }

        // i tracks the adapter position of vm because forEach gives no index; the return stops at
        // the first match, so only one row is updated.
        var i = 0
        mData.datas.forEach { vm ->
            if (vm is FeedVm && vm.id == replyCountVm.feedId) {
                vm.countVm.replyCount = replyCountVm.replyCount
                mView.notifyItemChanged(i, FeedUserSpecialViewBinder.SpecialRefreshPayload())
                return
            }
            i++
        }
    }

    // 收起帖子
    @Subscribe(thread = EventThread.MAIN_THREAD, tags = [Tag("collapse_feed_content")])
    fun onCollapseFeedContent(vm: ContentState) {
        if (mData.datas == null) {
            return
        }
        try {
            // The event's position can be out of range or point at another item now; the contentVm
            // check confirms the same content is still there, and an out-of-range index falls into
            // the empty catch.
            val feedVm = mData.datas[vm.position]
            if (feedVm is FeedVm && feedVm.contentVm == vm.contentVm) {
                mView.scrollToPosition(vm.position)
            }
        } catch (e: IndexOutOfBoundsException) {
        }
    }

    /**
     * 更新该用户全部帖子的封禁状态
     * tag = "ban_user_success"
     */
    @Subscribe(thread = EventThread.MAIN_THREAD, tags = [Tag("ban_user_success")])
    fun reloadBan(userId: String) {
        // forEach yields Unit, so the elvis return fires only when datas is null and skips reload;
        // otherwise every FeedVm by that user is flagged and the whole view reloads.
        mData.datas?.forEach { any ->
            if (any is FeedVm && any.topVm.sourceVm.userId == userId) {
                any.isDoBan = true
            }
        } ?: return
        mView.reload()
    }

    /**
     * 更新该用户全部帖子的禁言状态
     * tag = "speak_user_success"
     */
    @Subscribe(thread = EventThread.MAIN_THREAD, tags = [Tag("speak_user_success")])
    fun reloadSpeakUser(userId: String) {
        mData.datas?.forEach { any ->
            if (any is FeedVm && any.topVm.sourceVm.userId == userId) {
                // Muting sets isDoUnspeak to false; reloadUnSpeakUser sets it back to true.
                any.isDoUnspeak = false
            }
        } ?: return
        mView.reload()
    }


    // 解禁后重新刷新数据
    @Subscribe(thread = EventThread.MAIN_THREAD, tags = [Tag("unban_user_success")])
    fun reloadUnBan(userId: String) {
        mData.datas?.forEach { any ->
            if (any is FeedVm && any.topVm.sourceVm.userId == userId) {
                any.isDoBan = false
            }
        } ?: return
        mView.reload()
    }

    // 解禁后重新刷新数据
    @Subscribe(thread = EventThread.MAIN_THREAD, tags = [Tag("unspeak_user_success")])
    fun reloadUnSpeakUser(userId: String) {
        mData.datas?.forEach { any ->
            if (any is FeedVm && any.topVm.sourceVm.userId == userId) {
                any.isDoUnspeak = true
            }
        } ?: return
        mView.reload()
    }

    // 删帖
    @Subscribe(thread = EventThread.MAIN_THREAD, tags = [Tag("remove_feed_success")])
    fun removeFeedSuccess(any: Any) {
        mData.datas?.let {
            // The event payload is cast to String, so a payload of any other type throws
            // ClassCastException here.
            val feedId = any as String
            var i = 0
            it.forEach { vm ->
                if (vm is FeedVm && vm.id == feedId) {
                    // The item is removed inside forEach; the return below ends the loop at once,
                    // so iteration never continues over the shortened list.
                    mData.datas.removeAt(i)
                    setItems(mData.datas)
                    // Once the last item is gone, the empty state is shown and the adapter fully
                    // refreshed instead of animating one removal.
                    if (mData.datas.isEmpty()) {
                        mView.showEmpty()
                        mView.notifyDataSetChanged()
                    } else {
                        mView.notifyItemRemoved(i)
                    }
                    return
                }
                i++
            }
        }
    }

    // 分享成功, 在这里更新分享数
    @Subscribe(thread = EventThread.MAIN_THREAD, tags = [Tag("social_feed_share_count_add")])
    fun shareSucceed(shareSuccess: ShareSuccess) {
        mData.datas?.let {
            var i = 0
            // There is no early return here, so every item with this feed id gets the new share
            // count and its own row refresh.
            it.forEach { vm ->
                if (vm is FeedVm && vm.id == shareSuccess.feedId) {
                    vm.countVm.shareCount = shareSuccess.shareCount.toInt()
                    mView.notifyItemChanged(i, FeedUserSpecialViewBinder.SpecialRefreshPayload())
                }
                i++
            }
        }
    }

    // 改变点赞数，点赞状态
    @Subscribe(thread = EventThread.MAIN_THREAD, tags = [Tag("feed_like_status")])
    fun switchLikeStatus(vm: ActionState) {
        mData.datas?.let {
            var i = 0
            it.forEach {
                // Copies both the count and the status from the event; only the first matching
                // feed is updated before returning.
                if (it is FeedVm && it.id == vm.actionId) {
                    it.countVm.likeCount = vm.count
                    it.countVm.likeStatus = vm.status
                    mView.notifyItemChanged(i, FeedUserSpecialViewBinder.SpecialRefreshPayload())
                    return
                }
                i++
            }
        }
    }
}
