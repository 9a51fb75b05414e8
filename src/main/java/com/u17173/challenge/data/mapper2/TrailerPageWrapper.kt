/*
 * Puts a ChallengeTrailer list into one Page. datas is the list and totalNum its size, while
 * pageNo stays 1 and pageSize 10 whatever the count, so 40 trailers give totalNum 40 and pageSize
 * 10 on one page.
 */
package com.u17173.challenge.data.mapper2

import com.u17173.challenge.data.model.ChallengeTrailer
import com.u17173.challenge.data.model.Page
import io.reactivex.functions.Function

internal object TrailerPageWrapper : Function<List<ChallengeTrailer>, Page<ChallengeTrailer>> {

    override fun apply(challengeTrailerList: List<ChallengeTrailer>): Page<ChallengeTrailer> {
        val page = Page<ChallengeTrailer>()

        page.datas = challengeTrailerList
        page.totalNum = challengeTrailerList.size
        page.pageNo = 1
        page.pageSize = 10

        return page
    }
}
