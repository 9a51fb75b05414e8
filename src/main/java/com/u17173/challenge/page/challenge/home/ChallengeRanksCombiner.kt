/*
 * Zip combiner that writes the hot rank list into the page view model from the today-latest chain.
 * It mutates that same instance in place and returns it.
 */
package com.u17173.challenge.page.challenge.home

import com.u17173.challenge.data.model.ChallengeHotRank
import com.u17173.challenge.data.viewmodel.ChallengeHomePageVm
import io.reactivex.functions.BiFunction

/**
 * 把热门榜放入页面数据
 * */
object ChallengeRanksCombiner : BiFunction<List<ChallengeHotRank>, ChallengeHomePageVm, ChallengeHomePageVm> {

    override fun apply(
        challengeRanks: List<ChallengeHotRank>,
        challengeFieldPageVm: ChallengeHomePageVm
    ): ChallengeHomePageVm {
        challengeFieldPageVm.challengeRanks = challengeRanks
        return challengeFieldPageVm
    }

}
