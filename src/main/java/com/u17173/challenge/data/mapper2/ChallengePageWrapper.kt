/*
 * Wraps a parsed ChallengeItem list in one Page. totalNum is the list size, and pageNo 1 and
 * pageSize 10 are always fixed, so 25 items give totalNum 25 on page 1.
 */
package com.u17173.challenge.data.mapper2

import com.u17173.challenge.data.model.ChallengeItem
import com.u17173.challenge.data.model.Page
import io.reactivex.functions.Function

internal object ChallengePageWrapper : Function<List<ChallengeItem>, Page<ChallengeItem>> {
    override fun apply(challengeList: List<ChallengeItem>): Page<ChallengeItem> {
        val page = Page<ChallengeItem>()

        page.datas = challengeList
        page.totalNum = challengeList.size
        page.pageNo = 1
        page.pageSize = 10

        return page
    }
}
