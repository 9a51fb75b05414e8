/*
 * Drives the circle's topic list. The first page zips the filter-condition group with the first
 * page of ongoing challenges, so the view receives both together. Later pages are appended to the
 * page kept from that first load. Bus events for refresh, move-to-top and filter selection update
 * topicConditionId or the view, then call the base class's onRefresh. Every request sends the
 * current topicConditionId, so a filter change applies to first and later pages alike.
 */
package com.u17173.challenge.page.circle.detail.topic.list

import com.evnolin.android.arch.base.mvp.SmartListView
import com.evnolin.android.arch.base.page.SmartListPresenterImpl
import com.evnolin.android.arch.base.page.SmartTransformer
import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.annotation.Tag
import com.hwangjr.rxbus.thread.EventThread
import com.u17173.challenge.data.DataService
import com.u17173.challenge.data.model.Page
import com.u17173.challenge.data.viewmodel.ChallengeOnGoingVm
import com.u17173.challenge.data.viewmodel.TopicFilterConditionGroupVm
import com.u17173.challenge.log.ErrorHandler
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers

class CircleTopicListPresenter(
    private val mView: CircleTopicListContract.View,
    private val dataService: DataService,
    private val circleId: String
) : SmartListPresenterImpl(),
    CircleTopicListContract.Presenter {

    // Selected topic condition id; empty when "-1" is selected
    private var topicConditionId = ""

    /**
     * Set inside the zip function of loadFirstPage, then reused by loadNextPage, which adds later
     * items to its datas list. Reading it before a first load succeeds throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mChallengePage: Page<ChallengeOnGoingVm>

    override fun getView(): SmartListView {
        return mView
    }

    /**
     * The first-page flag in mPageInfo decides whether the condition group is fetched as well.
     */
    override fun loadData() {
        if (mPageInfo.isFirstPage) {
            loadFirstPage()
        } else {
            loadNextPage()
        }
    }

    private fun loadFirstPage() {
        val topicFilterConditionGroup = dataService.getTopicFilterConditionGroup(circleId)

        // Zip emits only after both requests give an item, and fails as a whole if either fails,
        // which leads to onDataLoadFail. toLongOrNull turns the empty id (no filter), or any
        // non-numeric id, into null.
        Observable.zip(
            topicFilterConditionGroup,
            dataService.getOnGoingChallenges(circleId, 3, topicConditionId.toLongOrNull(), mPageInfo.pageSize, mPageInfo.pageNo),
            BiFunction<TopicFilterConditionGroupVm, Page<ChallengeOnGoingVm>, TopicFilterConditionGroupVm> { group, page ->
                mChallengePage = page
                // The page is stored in the field rather than passed on, so only the group flows
                // downstream.
                return@BiFunction group
            }
        )
            .compose(SmartTransformer.applySchedulers())
            .`as`(mView.autoDispose())
            .subscribe({
                mView.showConditionGroup(it)
                // Load more is enabled only when the first page holds more than two items: 3 items
                // enable it, 2 or fewer disable it.
                mView.setLoadMoreEnable(mChallengePage.datas.size > 2)
                onDataLoadSuccess(mChallengePage.datas, mPageInfo.isFinish(mChallengePage.totalNum))
            }, {
                ErrorHandler.handleError(it)
                onDataLoadFail()
            })
    }

    private fun loadNextPage() {
        dataService.getOnGoingChallenges(circleId, 3, topicConditionId.toLongOrNull(), mPageInfo.pageSize, mPageInfo.pageNo)
            .subscribeOn(Schedulers.io())
            .doOnNext {
                // Runs on the io scheduler and appends to the first page's list. The whole
                // accumulated list then goes to onDataLoadSuccess, and isFinish still uses the
                // first page's totalNum.
                mChallengePage.datas.addAll(it.datas)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(mView.autoDispose())
            .subscribe({
                onDataLoadSuccess(mChallengePage.datas, mPageInfo.isFinish(mChallengePage.totalNum))
            }, {
                ErrorHandler.handleError(it)
                onDataLoadFail()
            })
    }

    /**
     * Posted by CircleDetailPresenter.onRefresh while tab 1 is current; the payload is ignored.
     */
    @Subscribe(thread = EventThread.MAIN_THREAD, tags = [Tag("circle_detail_refresh_topic_list")])
    fun refresh(obj: String) {
        onRefresh()
    }

    @Subscribe(thread = EventThread.MAIN_THREAD, tags = [Tag("circle_detail_move_to_top")])
    fun moveToTop(pos: String) {
        // parseInt throws NumberFormatException on a non-numeric payload. Only "1" shows the empty
        // state; any other number does nothing.
        if (Integer.parseInt(pos) == 1) {
            mView.showEmpty()
        }
    }

    @Subscribe(thread = EventThread.MAIN_THREAD, tags = [Tag("circle_filter_menu_topic_condition_group_selected")])
    fun topicFilterConditionAddOrRemove(currentTopicCondition: TopicFilterConditionGroupVm.ChildItem) {
        // "-1" maps to an empty id, so later requests send null as the condition.
        topicConditionId = if (currentTopicCondition.id == "-1") "" else currentTopicCondition.id
        mView.showChildCondition(currentTopicCondition)
        mView.showLoading()
        onRefresh()
    }

    @Subscribe(thread = EventThread.MAIN_THREAD, tags = [Tag("circle_filter_menu_topic_condition_single_selected")])
    fun topicFilterConditionAddOrRemove(currentTopicConditionId: String) {
        topicConditionId = if (currentTopicConditionId == "-1") "" else currentTopicConditionId
        mView.showLoading()
        onRefresh()
    }

    @Subscribe(thread = EventThread.MAIN_THREAD, tags = [Tag("circle_filter_menu_topic_condition_group_closed")])
    fun topicFilterConditionClosed(close: String) {
        // Only hides the filter; the selected condition stays as it was.
        mView.hideFilter()
    }
}
