/*
 * Drives the handpick list for one circle. loadData fetches the first page as handpicks zipped
 * with dynamics and later pages as dynamics only, and the consumer classes fill items and report
 * back through applyLoadedData or notifyLoadFail. items is the list that those consumers and the
 * bus handlers all change, and its indices are passed to the view as adapter positions. The
 * @Subscribe handlers run on the main thread and patch counts or read state, remove an entry, or
 * restart a refresh.
 */
package com.u17173.challenge.page.circle.home.handpick

import android.text.TextUtils
import com.evnolin.android.arch.base.model.ListPageInfo
import com.evnolin.android.arch.base.mvp.SmartListView
import com.evnolin.android.arch.base.page.SmartListPresenterImpl
import com.evnolin.android.arch.base.page.SmartTransformer
import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.annotation.Tag
import com.hwangjr.rxbus.thread.EventThread
import com.u17173.challenge.data.CircleService
import com.u17173.challenge.data.model.ShareSuccess
import com.u17173.challenge.data.viewmodel.FeedMixVm
import com.u17173.challenge.data.viewmodel.FeedVm
import com.u17173.challenge.feed.action.ActionState
import com.u17173.challenge.feed.action.ReplyCountVm
import com.u17173.challenge.page.feed.viewholder.FeedViewBinder
import io.reactivex.Observable

/**
 * 圈内-精选.
 */
class HandpickPresenter(
    private val mView: HandpickContract.HandpickView,
    private val mDataService: CircleService,
    private val circleId: String
) : SmartListPresenterImpl(), HandpickContract.Presenter {

    /**
     * The first-page consumer clears and refills this list and the later-page consumer appends to
     * it, and the whole list is passed on every load success.
     */
    val items = mutableListOf<Any>()

    // Bridges to the inherited page state and load callbacks for the consumers.
    internal val pageInfo: ListPageInfo
        get() = mPageInfo

    internal fun applyLoadedData(data: List<Any>, isFinish: Boolean) {
        onDataLoadSuccess(data, isFinish)
    }

    internal fun notifyLoadFail() {
        onDataLoadFail()
    }

    override fun getView(): SmartListView {
        return mView
    }

    override fun loadData() {
        // The first page needs both requests, and zip emits only once both answer, so if either
        // fails the whole load fails and no half-built first page is shown.
        if (mPageInfo.isFirstPage) {
            Observable.zip(mDataService.getHandpicks(circleId), mDataService.getDynamics(circleId, mPageInfo.pageSize, mPageInfo.pageNo), HandpickDynamicsZipper)
                    .compose(SmartTransformer.applySchedulers())
                    .`as`(mView.autoDispose())
                    .subscribe(HandpickFirstPageConsumer(this@HandpickPresenter), HandpickFirstPageErrorConsumer(this@HandpickPresenter))
        } else {
            // Later pages only append dynamics, and handpicks are not fetched again.
            mDataService.getDynamics(circleId, mPageInfo.pageSize, mPageInfo.pageNo)
                .compose(SmartTransformer.applySchedulers())
                .`as`(mView.autoDispose())
                .subscribe(HandpickPageConsumer(this@HandpickPresenter), HandpickPageErrorConsumer(this@HandpickPresenter))
        }
    }

    @Subscribe(thread = EventThread.MAIN_THREAD, tags = [Tag("circle_home_move_to_top")])
    fun moveToTop(pos: String) {
        // toInt throws NumberFormatException if the event carries a non-numeric string.
        if (pos.toInt() == 1) {
            mView.scrollToTop()
        }
    }

    @Subscribe(thread = EventThread.MAIN_THREAD, tags = [Tag("change_reply_count_success")])
    fun onChangeReplyCountSuccess(replyCountVm: ReplyCountVm) {
        // An empty feed id can match no item, so the scan is skipped.
        if (TextUtils.isEmpty(replyCountVm.feedId)) {
            return
        }
        // The return exits the whole handler after the first matching FeedVm, and the payload lets
        // the row refresh only its counts.
        items.forEachIndexed { index, item ->
            if (item is FeedVm) {
                if (item.id == replyCountVm.feedId) {
                    item.countVm.replyCount = replyCountVm.replyCount
                    mView.notifyItemChanged(index, FeedViewBinder.CountRefreshPayload())
                    return
                }
            }
        }
    }

    /**刷新点赞状态**/
    @Subscribe(thread = EventThread.MAIN_THREAD, tags = [Tag("feed_like_status")])
    fun refreshLikeStatus(vm: ActionState) {
        // Unlike the reply and share handlers, this one notifies without a payload, so the whole
        // row is bound again.
        items.forEachIndexed { index, item ->
            if (item is FeedVm) {
                if (item.id == vm.actionId) {
                    item.countVm.likeCount = vm.count
                    item.countVm.likeStatus = vm.status
                    mView.notifyItemChanged(index)
                    return
                }
            }
        }

    }

    /**分享成功**/
    @Subscribe(thread = EventThread.MAIN_THREAD, tags = [Tag("social_feed_share_count_add")])
    fun shareSucceed(shareSuccess: ShareSuccess) {
        // The return inside exits shareSucceed itself at the first match, and the share count is
        // converted with toInt.
        run {
            items.forEachIndexed { index, item ->
                if (item is FeedVm) {
                    if (item.id == shareSuccess.feedId) {
                        item.countVm.shareCount = shareSuccess.shareCount.toInt()
                        mView.notifyItemChanged(index, FeedViewBinder.CountRefreshPayload())
                        return
                    }
                }
            }
        }
    }

    @Subscribe(thread = EventThread.MAIN_THREAD, tags = [Tag("refresh_circle_filter_condition_feed_list")])
    fun startRefresh(obj: Any) {
        // A view that is not visible to the user ignores the event.
        if (mView.isUserVisible()) {
            mView.showLoading()
            mView.scrollToTop()
            onRefresh()
        }
    }

    @Subscribe(thread = EventThread.MAIN_THREAD, tags = [Tag("remove_feed_success")])
    fun deleteDynamics(feedId: String) {
        if (items.isEmpty()) {
            return
        }
        items.forEachIndexed { index, item ->
            val vmId = (item as? FeedVm)?.id
            if (vmId == feedId) {
                // The handler returns right after removeAt, so the changed list is not iterated
                // any further.
                items.removeAt(index)
                // setItems gets the changed list before the view is told; removing the last item
                // shows the empty view and redraws everything, otherwise only that row is removed.
                setItems(items)
                if (items.isEmpty()) {
                    mView.showEmpty()
                    mView.notifyDataSetChanged()
                } else {
                    mView.notifyItemRemoved(index)
                }
                return
            }
        }
    }

    @Subscribe(thread = EventThread.MAIN_THREAD, tags = [Tag("circle_feed_mix_add_last_read")])
    fun collectionRead(obj: Any) {
        // obj must be a String, otherwise the cast throws ClassCastException.
        val feedId = obj as String
        // Only the first FeedMixVm with this id is marked as read, and then the whole list is
        // redrawn.
        val feedVm = items.find { it is FeedMixVm && it.id == feedId } as? FeedMixVm
        if (feedVm != null) {
            feedVm.hasRead = true
            mView.notifyDataSetChanged()
        }
    }

}
