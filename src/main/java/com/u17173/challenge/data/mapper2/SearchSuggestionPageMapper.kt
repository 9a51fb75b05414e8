/*
 * Sets the given suggestion list as the datas of a new Page with fixed totalNum 40, pageNo 1 and
 * pageSize 10, regardless of list length.
 */
package com.u17173.challenge.data.mapper2

import com.u17173.challenge.data.model.Page
import com.u17173.challenge.data.model.SearchSuggesstion
import io.reactivex.functions.Function

internal object SearchSuggestionPageMapper : Function<MutableList<SearchSuggesstion>, Page<SearchSuggesstion>> {

    override fun apply(list : MutableList<SearchSuggesstion>) : Page<SearchSuggesstion> {
        val page = Page<SearchSuggesstion>()
        page.datas = list
        page.totalNum = 40
        page.pageNo = 1
        page.pageSize = 10
        return page
    }
}
