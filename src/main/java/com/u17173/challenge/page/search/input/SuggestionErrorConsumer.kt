/*
 * When a suggestion request fails, shows one suggestion holding the typed query so the list still
 * offers it. The error itself is not logged here.
 */
package com.u17173.challenge.page.search.input

import com.u17173.challenge.data.model.SearchSuggesstion
import io.reactivex.functions.Consumer

internal class SuggestionErrorConsumer(private val presenter: SearchInputPresenter, private val query: String?) : Consumer<Throwable> {
    override fun accept(e: Throwable?) {
        val items = listOf(SearchSuggesstion().apply {
            content = query
        })
        SearchInputPresenter.viewOf(presenter).showSuggestions(items)
    }
}
