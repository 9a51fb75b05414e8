/*
 * Loads paged mixed search results for the fragment's keyword and optional circle id, and hands
 * the accumulated list to the base list presenter. A result_begin_search bus event restarts the
 * search from the first page. Each success appends one page to results, clearing it first when it
 * is the first page. Each failure is reported, marked as a failed load and logged.
 */
package com.u17173.challenge.page.search.result.mix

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
import com.u17173.challenge.data.model.Page
import com.u17173.challenge.data.viewmodel.SearchChallengeMixVm

/**
 * @Description: 搜索综合列表presenter
 */
class SearchMixListPresenter(
    private val mView: SearchMixListContract.View,
    private val mSearchService: SearchService = DataManager.getInstance().searchService
) : SmartListPresenterImpl(), SearchMixListContract.Presenter {

    /**
     * Holds every item loaded since the last first-page load, and the whole list is passed to
     * onDataLoadSuccess each time.
     */
    private val results = ArrayList<SearchChallengeMixVm>()
    /**
     * Read from the view once, on first use, and reused for every later page request.
     */
    private val mCircleId: String? by lazy {
        mView.getCircleId()
    }

    @Subscribe(tags = [(Tag("result_begin_search"))], thread = EventThread.MAIN_THREAD)
    fun getSearchMixs(obj: Any) {
        mPageInfo.resetPageNo()
        mView.showLoading()
        loadData()
        // The jump to position 0 happens right after the request starts, before its result
        // arrives.
        mView.scrollToTop()
    }

    override fun getView(): SmartListView {
        return mView
    }

    override fun loadData() {
        val keyword = mView.getSearchKeyword()

        mSearchService.getSearchMixs(keyword, mPageInfo.pageSize, mPageInfo.pageNo, mCircleId)
            .compose(SmartTransformer.applySchedulers<Page<SearchChallengeMixVm>>())
            .`as`(mView.disposeOnDestroy())
            .subscribe({ page ->
                if (mPageInfo.isFirstPage) {
                    // Without this clear, a new search would keep the rows from the previous
                    // keyword ahead of the new ones.
                    results.clear()
                }
                results.addAll(page.datas)
                onDataLoadSuccess(results, mPageInfo.isFinish(page.totalNum.toLong()))
            }, { throwable ->
                ErrorReporter.getInstance().report(throwable)
                onDataLoadFail()
                ErrorLogger.log(throwable)
            })
    }

    @Subscribe(tags = [(Tag("result_mix_scroll_to_top"))], thread = EventThread.MAIN_THREAD)
    fun smoothScrollToTop(obj: Any) {
        mView.smoothScrollToTop()
    }
}
