/*
 * Turns the hot search list into the order shown: up to the first 5 official entries, then up to
 * the first 8 others, and each group keeps its input order. For example, 7 official and 10 other
 * entries become 5 + 8 = 13 tags, with the officials first. The result goes straight to the view's
 * showHotSearches.
 */
package com.u17173.challenge.page.search.input

import com.u17173.challenge.data.model.SearchHot
import io.reactivex.functions.Consumer

internal class HotSearchConsumer(private val presenter: SearchInputPresenter) : Consumer<List<SearchHot>> {
    override fun accept(hots: List<SearchHot>) {
        //官方
        var officials = mutableListOf<SearchHot>()
        for (hot in hots) {
            if (hot.isOfficial) {
                officials.add(hot)
            }
        }
        if (officials.size > 5) {
            officials = officials.subList(0, 5)
        }

        //非官方
        var others = mutableListOf<SearchHot>()
        for (hot in hots) {
            if (!hot.isOfficial) {
                others.add(hot)
            }
        }
        if (others.size > 8) {
            others = others.subList(0, 8)
        }

        //先排版官方的
        val finalRets = mutableListOf<SearchHot>()
        finalRets.addAll(officials)
        finalRets.addAll(others)

        SearchInputPresenter.viewOf(presenter).showHotSearches(finalRets)
    }


}
