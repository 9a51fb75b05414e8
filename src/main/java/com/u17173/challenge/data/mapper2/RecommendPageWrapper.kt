/*
 * Wraps a ChallengeRecomand list in one Page. totalNum is the list size, and pageNo 1 and pageSize
 * 10 are constants, so 0 items give totalNum 0 on page 1.
 */
package com.u17173.challenge.data.mapper2

import com.u17173.challenge.data.model.ChallengeRecomand
import com.u17173.challenge.data.model.Page
import io.reactivex.functions.Function

internal object RecommendPageWrapper : Function<List<ChallengeRecomand>, Page<ChallengeRecomand>> {

    override fun apply(list: List<ChallengeRecomand>): Page<ChallengeRecomand> {
        val page = Page<ChallengeRecomand>()

        page.datas = list
        page.totalNum = list.size
        page.pageNo = 1
        page.pageSize = 10

        return page
    }
}
