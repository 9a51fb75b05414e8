/*
 * Drives a paged search results list: an RxBus event on the search tag sets the keyword and
 * refreshes, and loadData builds a flat list of mixed items that is passed to onDataLoadSuccess.
 * The first page zips the circle and post requests together and lays out circle items, a "动态"
 * header, then each feed followed by a divider. Later pages fetch only posts and append them.
 * items and loadedCount are kept across pages and reset when a first-page result arrives.
 * Comparing loadedCount with the server total decides whether more pages can load.
 */
package com.u17173.challenge.page.search.seachResult

import android.annotation.SuppressLint
import com.evnolin.android.arch.base.page.SmartListPresenterImpl
import com.evnolin.android.arch.base.page.SmartTransformer
import com.evnolin.android.arch.base.mvp.SmartListView
import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.annotation.Tag
import com.hwangjr.rxbus.thread.EventThread
import com.u17173.challenge.data.DataManager
import com.u17173.challenge.data.DataService
import com.u17173.challenge.data.mapper.CircleMapper
import com.u17173.challenge.data.viewmodel.SearchResultDividerVm
import com.u17173.challenge.data.viewmodel.SearchResultSectionVm
import com.u17173.challenge.log.ErrorHandler
import io.reactivex.Observable

class SearchResultPresenter(
        private val mView: SearchResultContract.SearchResultView,
        private val mDataService: DataService = DataManager.getInstance().dataService)
    : SmartListPresenterImpl(), SearchResultContract.Presenter {

    /**
     * Flat mixed list passed in full to the view on each load; later pages append to it, so it
     * keeps growing until a first-page result or a blank keyword clears it.
     */
    val items = ArrayList<Any>()

    var keyword = ""

    /** 结果已经加载的数量总计，如果到达totalNum则上滑加载把它隐藏掉 */
    var loadedCount = 0

    override fun getView(): SmartListView {
        return mView
    }

    @Subscribe(tags = [(Tag("search_do_search"))], thread = EventThread.MAIN_THREAD)
    fun onSearch(any: Any?) {
        keyword = any as String
        onRefresh()
    }

    @SuppressLint("CheckResult")
    override fun loadData() {
        // Only spaces are stripped, so a keyword of "   " counts as blank: it gives an empty list
        // marked as fully loaded, with no request. Tabs or other whitespace are not stripped.
        if (keyword.replace(" ", "").isEmpty()) {
            items.clear()
            loadedCount = 0
            onDataLoadSuccess(items, true)
            return
        }

        // The loading indicator shows only when nothing is on screen yet, so paging does not cover
        // existing results.
        if (items.isEmpty()) {
            mView.showLoading()
        }

        if (mPageInfo.isFirstPage) {

            // 首次查询出圈子和帖子
            Observable.zip(mDataService.getSearchCircleResult(keyword),
                    mDataService.getSearchPostResult(keyword, mPageInfo.pageSize, mPageInfo.pageNo),
                    SearchResultZipper)
                    .compose(SmartTransformer.applySchedulers())
                    .subscribe({
                        // Clearing happens here in the callback, not before the request, so the
                        // old results stay visible until the new ones arrive.
                        if (mPageInfo.isFirstPage) {
                            items.clear()
                            loadedCount = 0
                            mView.clearResults()
                        }

                        val circles = it.circles
                        items.addAll(CircleMapper.map(circles!!, keyword))

                        val feeds = it.feeds
                        // Example: 3 feeds add a header, then feed and divider three times, which
                        // is 7 items after the circles, and loadedCount becomes 3.
                        val count = feeds?.datas?.size ?: 0
                        if (count > 0) {
                            val sectionVm = SearchResultSectionVm()
                            sectionVm.title = "动态"
                            items.add(sectionVm)

                            feeds?.datas?.forEach {
                                items.add(it)
                                items.add(SearchResultDividerVm())
                            }
                            loadedCount += count
                        }

                        // Paging ends once loadedCount reaches the server total. Example: totalNum
                        // 25 with pages of 10 gives 10, 20, then 25, so the third page marks the
                        // end.
                        onDataLoadSuccess(items, it.feeds.totalNum <= loadedCount)
                    }, {
                        ErrorHandler.handle(it)
                        onDataLoadFail()
                    })
        } else {
            // 上滑加载，只加载动态
            mDataService.getSearchPostResult(keyword, mPageInfo.pageSize, mPageInfo.pageNo)
                    .compose(SmartTransformer.applySchedulers())
                    .subscribe({
                        if (mPageInfo.isFirstPage) {
                            items.clear()
                            loadedCount = 0
                            mView.clearResults()
                        }

                        // Later pages add no section header, so their feeds continue under the
                        // header from the first page.
                        it.datas?.forEach {
                            items.add(it)
                            items.add(SearchResultDividerVm())
                        }

                        // Only feeds are counted, not dividers, so the count matches the server's
                        // totalNum.
                        val count = it.datas?.size ?: 0
                        loadedCount += count

                        onDataLoadSuccess(items, it.totalNum <= loadedCount)
                    }, {
                        ErrorHandler.handle(it)
                        onDataLoadFail()
                    })
        }
    }
}
