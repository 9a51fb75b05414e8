/*
 * Zip function for the first search page. It merges the circle search result and the first page of
 * posts into one view model for the presenter.
 */
package com.u17173.challenge.page.search.seachResult

import com.u17173.challenge.data.model.Page
import com.u17173.challenge.data.model.SearchCircleResult
import com.u17173.challenge.data.viewmodel.FeedVm
import com.u17173.challenge.data.viewmodel.SearchResultVm
import io.reactivex.functions.BiFunction

internal object SearchResultZipper: BiFunction<SearchCircleResult, Page<FeedVm>, SearchResultVm> {
    override fun apply(circlesResult: SearchCircleResult, feeds: Page<FeedVm>): SearchResultVm {
        val searchResultVm = SearchResultVm()
        searchResultVm.feeds = feeds
        // A null circle list becomes an empty list, so the presenter's circles!! does not fail on
        // this path.
        searchResultVm.circles = circlesResult.circles ?: ArrayList()
        return searchResultVm
    }
}
