/*
 * Loads pages of FeedMixVm items, either for one circle or for the whole circle square. The pages
 * are kept in one growing list that is handed to the base list presenter. Each request runs
 * through the shared schedulers and is disposed with the view's lifecycle. On success the page is
 * appended; on failure the error is logged and reported, and the base class is told. Three RxBus
 * handlers on the main thread scroll the view, force a refresh while the view is visible, and mark
 * a loaded feed as read.
 */
package com.u17173.challenge.page.circle.home.mix

import com.evnolin.android.arch.base.mvp.SmartListView
import com.evnolin.android.arch.base.page.SmartListPresenterImpl
import com.evnolin.android.arch.base.page.SmartTransformer
import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.annotation.Tag
import com.hwangjr.rxbus.thread.EventThread
import com.u17173.challenge.base.report.ErrorReporter
import com.u17173.challenge.log.ErrorLogger
import com.u17173.challenge.data.MixService
import com.u17173.challenge.data.model.Page
import com.u17173.challenge.data.viewmodel.FeedMixVm
import io.reactivex.functions.Consumer

class CircleFeedMixListPresenter(
    mView: CircleFeedMixListContract.CircleFeedMixListView,
    mMixService: MixService,
    circleID: String
) : SmartListPresenterImpl(), CircleFeedMixListContract.Presenter {
    private val mView = mView as CircleFeedMixListContract.CircleFeedMixListView
    private val circleId = circleID
    private val mMixService = mMixService
    /**
     * Holds every item loaded since the last first-page load. The same list instance is passed to
     * onDataLoadSuccess on every page.
     */
    private val feedItems = mutableListOf<FeedMixVm>()

    override fun getView(): SmartListView {
        return mView
    }

    override fun loadData() {
        // A circle id equal to Int.MIN_VALUE as text selects the all-feeds request. Any other
        // value is sent as a circle id.
        if (circleId == Int.MIN_VALUE.toString()) {
            loadAllFeeds()
        } else {
            loadByCircleId()
        }
    }

    /**
     * 加载某个圈子的mix
     */
    private fun loadByCircleId() {
        mMixService.getCircleFeeds(circleId, null, mPageInfo.pageSize, mPageInfo.pageNo)
            .compose(SmartTransformer.applySchedulers())
            .`as`(mView.autoDispose())
            .subscribe(Consumer<Page<FeedMixVm>> {
                val pageInfo = mPageInfo
                // The list is cleared only on the first page, so a first-page load replaces it and
                // later pages append. For example, page 1 with 10 items followed by page 2 with 10
                // items gives 20.
                if (pageInfo.isFirstPage) {
                    feedItems.clear()
                }
                feedItems.addAll(it.datas)
                // The server's totalNum goes to isFinish, and its result is passed on as the
                // end-of-list flag.
                onDataLoadSuccess(feedItems, pageInfo.isFinish(it.totalNum.toLong()))
            }, Consumer<Throwable> {
                ErrorLogger.log(it)
                ErrorReporter.getInstance().report(it)
                onDataLoadFail()
            })
    }

    /**
     * 加载圈子广场mix流
     */
    private fun loadAllFeeds() {
        mMixService.getAllFeeds(
            mPageInfo.pageSize,
            mPageInfo.pageNo
        )
            .compose(SmartTransformer.applySchedulers())
            .`as`(mView.autoDispose())
            .subscribe(Consumer<Page<FeedMixVm>> {
                val pageInfo = mPageInfo
                if (pageInfo.isFirstPage) {
                    feedItems.clear()
                }
                feedItems.addAll(it.datas)
                onDataLoadSuccess(feedItems, pageInfo.isFinish(it.totalNum.toLong()))
            }, Consumer<Throwable> {
                ErrorLogger.log(it)
                ErrorReporter.getInstance().report(it)
                onDataLoadFail()
            })
    }

    @Subscribe(
        tags = [Tag("circle_home_move_to_top")],
        thread = EventThread.MAIN_THREAD
    )
    fun moveToTop(pos: String) {
        val posNo = pos.toInt()
        // Only the position value 2 scrolls the list. A pos that is not an integer string makes
        // toInt throw.
        if (posNo == 2) {
            mView.scrollToTop()
        }
    }


    @Subscribe(
        tags = [Tag("refresh_circle_filter_condition_feed_list")],
        thread = EventThread.MAIN_THREAD
    )
    fun notifyHotSpecialTagSelectedState(obj: Any) {
        // The event is ignored while the view is hidden. Only the visible list shows loading,
        // returns to the top and calls onRefresh.
        if (mView.isUserVisible()) {
            mView.showLoading()
            mView.scrollToTop()
            onRefresh()
        }
    }

    @Subscribe(
        tags = [Tag("circle_feed_mix_add_last_read")],
        thread = EventThread.MAIN_THREAD
    )
    fun collectionRead(obj: Any) {
        val feedId = obj as String
        // Only the first item with this id is marked. If the feed is not in the loaded list,
        // nothing changes and the adapter is not notified.
        val feedMixVm = feedItems.firstOrNull { it.id == feedId }
        if (feedMixVm != null) {
            feedMixVm.hasRead = true
            mView.notifyDataSetChanged()
        }
    }

    override fun start() {
        super.start()
    }
}
