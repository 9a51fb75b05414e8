/*
 * Puts a parsed ChallengeDiscoverItem list into one Page. datas is the list and totalNum its size,
 * while pageNo 1 and pageSize 10 never vary, so 3 items give totalNum 3 with pageSize 10.
 */
package com.u17173.challenge.data.mapper2

import com.u17173.challenge.data.model.ChallengeDiscoverItem
import com.u17173.challenge.data.model.Page
import io.reactivex.functions.Function

internal object DiscoverItemPageWrapper : Function<List<ChallengeDiscoverItem>, Page<ChallengeDiscoverItem>> {

    override fun apply(list: List<ChallengeDiscoverItem>): Page<ChallengeDiscoverItem> {
        val page = Page<ChallengeDiscoverItem>()

        page.datas = list
        page.totalNum = list.size
        page.pageNo = 1
        page.pageSize = 10

        return page
    }
}
