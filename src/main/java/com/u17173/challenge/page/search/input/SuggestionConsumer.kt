/*
 * Builds the suggestion list shown for a query. An empty result shows only the query itself.
 * Otherwise the query comes first unless the first result already matches it, and all results
 * follow.
 */
package com.u17173.challenge.page.search.input

import com.u17173.challenge.data.model.Page
import com.u17173.challenge.data.model.SearchSuggesstion
import io.reactivex.functions.Consumer

internal class SuggestionConsumer(private val presenter: SearchInputPresenter, private val query: String?) : Consumer<Page<SearchSuggesstion>> {
    override fun accept(page: Page<SearchSuggesstion>) {
        if (page.datas.isEmpty()) {
            var list = listOf(SearchSuggesstion().apply { content = query })
            SearchInputPresenter.viewOf(presenter).showSuggestions(list)
        } else {
            var list = mutableListOf<SearchSuggesstion>()
            // The match ignores case, and it ignores spaces in the query but not in the result.
            // Query "Ab c" matches a first result of "abc", so no extra row is added, but a first
            // result of "ab c" does not match.
            if (page.datas.get(0).content.toLowerCase() != query!!.replace(" ", "").toLowerCase()) {
                //是搜索内容默认展示的第一条
                val matchSearch = SearchSuggesstion().apply {
                    content = query
                }
                //过滤一下,如果存在相同数据,就不要显示
                val ss = list.filter { query != it.content }.toMutableList()
                ss.add(matchSearch)
                list = ss
            }
            // Results follow any added query row, in the order the server sent them.
            list.addAll(page.datas)

            SearchInputPresenter.viewOf(presenter).showSuggestions(list)
        }
    }
}
