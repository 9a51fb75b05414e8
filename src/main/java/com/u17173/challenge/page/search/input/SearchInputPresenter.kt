/*
 * Loads hot searches, search history and suggestions for the search input view, scoped to the
 * circle id the view reports. start requests hot searches asynchronously and shows the stored
 * history at once. loadSuggestions requests suggestions for a query, and onSearch saves each
 * searched term and refreshes the history. Results and errors go through helper consumers, which
 * reach the view through viewOf.
 */
package com.u17173.challenge.page.search.input

import com.evnolin.android.arch.base.page.SmartTransformer
import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.annotation.Tag
import com.hwangjr.rxbus.thread.EventThread
import com.u17173.challenge.data.DataManager
import com.u17173.challenge.data.DataService
import com.u17173.challenge.page.search.history.SearchHistory
import com.u17173.challenge.util.ActivityUtil

class SearchInputPresenter(private val mView: SearchInputContract.SearchInputView,
                           private val mDataService: DataService = DataManager.getInstance().dataService) : SearchInputContract.Presenter {
    /**
     * The circle id is read from the view on first use and then cached for the life of the
     * presenter.
     */
    private val circleIdLazy = lazy(CircleIdSupplier(this))

    private fun getCircleId(): String? = circleIdLazy.value

    override fun loadSuggestions(query: String?) {
        // A null query is sent as an empty string, while the consumers still receive the raw
        // query.
        mDataService.getSearchSuggestion(query ?: "", getCircleId())
                .compose(SmartTransformer.applySchedulers())
                .`as`(mView.disposeOnDestroy())
                .subscribe(
                        SuggestionConsumer(this, query),
                        SuggestionErrorConsumer(this, query))
    }

    /**
     * Retrying repeats the full start, reloading both hot searches and history.
     */
    override fun retryLoad() {
        start()
    }

    override fun clearHistory() {
        SearchHistory.clearHistory(getCircleId())
    }

    override fun start() {
        mDataService.getSearchHots(getCircleId())
                .compose(SmartTransformer.applySchedulers())
                .`as`(mView.disposeOnDestroy())
                .subscribe(HotSearchConsumer(this), ErrorLogConsumer)

        // History is read synchronously, so it can appear before the hot searches arrive.
        val list = SearchHistory.loadHistory(getCircleId())
        mView.showHistory(list)
    }

    companion object {
        /**
         * Exposes the private view to the consumer classes in this package.
         */
        fun viewOf(presenter: SearchInputPresenter): SearchInputContract.SearchInputView =
                presenter.mView
    }

    /**
     * Listens under the "search_do_search" tag, which the history and hot tag listeners post to,
     * and runs on the main thread because it updates views.
     */
    @Subscribe(tags = [Tag("search_do_search")], thread = EventThread.MAIN_THREAD)
    fun onSearch(any: Any) {
        // Drops the event once the view's activity is no longer alive.
        if (!ActivityUtil.isAlive(mView.activity)) {
            return
        }
        // Payloads that are not a String are dropped without saving.
        var query = any as? String
        if (query != null) {
            SearchHistory.saveSearch(query, getCircleId())
            mView.showHistory(SearchHistory.loadHistory(getCircleId()))
        }
    }
}
