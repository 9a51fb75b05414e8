/*
 * Merges the hot ranks and one page of recommended circles into the repository's page view model.
 * It writes both fields into that single pageVm and returns the same instance, so each call
 * updates one shared object instead of building a new one.
 */
package com.u17173.challenge.page.challenge.home

import com.u17173.challenge.data.model.ChallengeHotRank
import com.u17173.challenge.data.model.Circle
import com.u17173.challenge.data.model.Page
import com.u17173.challenge.data.viewmodel.ChallengeHomePageVm
import io.reactivex.functions.BiFunction

internal class ChallengeHomePageCombiner(private val dataHelper: ChallengeHomeRepository) : BiFunction<List<ChallengeHotRank>, Page<Circle>, ChallengeHomePageVm> {

    override fun apply(challengeRanks: List<ChallengeHotRank>, circles: Page<Circle>): ChallengeHomePageVm {
        dataHelper.pageVm.challengeRanks = challengeRanks
        dataHelper.pageVm.recommendCircles = circles.datas
        return dataHelper.pageVm
    }
}
