/*
 * Loads pages of challenge search results and gathers them into one list, which it hands to the
 * list base class. A bus event for a new search resets paging, shows loading, reloads and jumps to
 * the top. A second tag triggers a smooth scroll. The keyword and page info are read on every
 * load, while the circle id is read only once.
 */
package com.u17173.challenge.page.search.result.challenge

import com.evnolin.android.arch.base.mvp.SmartListView
import com.evnolin.android.arch.base.page.SmartListPresenterImpl
import com.evnolin.android.arch.base.page.SmartTransformer
import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.annotation.Tag
import com.hwangjr.rxbus.thread.EventThread
import com.u17173.challenge.base.report.ErrorReporter
import com.u17173.challenge.log.ErrorLogger
import com.u17173.challenge.data.DataManager
import com.u17173.challenge.data.SearchService
import com.u17173.challenge.data.viewmodel.SearchChallengeMixVm

class SearchChallengeListPresenter(private val mView: SearchChallengeListContract.SearchChallengeListView,
                                   private val mSearchService: SearchService = DataManager.getInstance().searchService
) : SmartListPresenterImpl(), SearchChallengeListContract.Presenter {

    /**
     * Holds every page loaded so far for the current search; it is cleared when a first page
     * arrives, so results of an earlier keyword never mix in.
     */
    private val challenges = mutableListOf<SearchChallengeMixVm>()
    /**
     * Read from the view on first use and reused for every later page.
     */
    private val mCircleId: String? by lazy { mView.getCircleId() }

    @Subscribe(tags = [Tag("result_begin_search")], thread = EventThread.MAIN_THREAD)
    fun getSearchChallenges(obj: Any) {
        // Resetting before loadData makes the response count as the first page, which clears the
        // old results in the success handler.
        mPageInfo.resetPageNo()
        mView.showLoading()
        loadData()
        mView.scrollToTop()
    }

    override fun getView(): SmartListView {
        return mView
    }

    override fun loadData() {
        mSearchService.getSearchChallenges(mView.getSearchKeyword(), mPageInfo.pageSize, mPageInfo.pageNo, mCircleId)
                .compose(SmartTransformer.applySchedulers())
                .`as`(mView.disposeOnDestroy())
                .subscribe({
                    if (mPageInfo.isFirstPage()) {
                        challenges.clear()
                    }

                    challenges.addAll(it.datas)
                    // The response's total count decides, through the page info, whether more
                    // pages remain.
                    onDataLoadSuccess(challenges, mPageInfo.isFinish(it.totalNum.toLong()))

                }, {
                    // On failure the gathered list stays as it is; the error is reported, the base
                    // class is told the load failed, and then it is logged.
                    ErrorReporter.getInstance().report(it)
                    onDataLoadFail()
                    ErrorLogger.log(it)
                })
    }

    @Subscribe(tags = [Tag("result_challenge_scroll_to_top")], thread = EventThread.MAIN_THREAD)
    fun smoothScrollToTop(obj: Any) {
        mView.smoothScrollToTop()
    }

}
