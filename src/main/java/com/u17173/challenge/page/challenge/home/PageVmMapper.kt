/*
 * Turns either kind of today-latest result into the repository's shared page view model, mutating
 * and returning that same instance.
 */
package com.u17173.challenge.page.challenge.home

import com.u17173.challenge.data.model.Circle
import com.u17173.challenge.data.model.ChallengeTodayLatest
import com.u17173.challenge.data.model.Page
import com.u17173.challenge.data.viewmodel.ChallengeHomePageVm
import io.reactivex.functions.Function

class PageVmMapper(private val repository: ChallengeHomeRepository) : Function<Any, ChallengeHomePageVm> {
    override fun apply(it: Any): ChallengeHomePageVm {
        return repository.pageVm.apply {
            // At most one field is set. A circle page fills recommendCircles and nulls
            // todayLatestChallenges, while a list does the reverse. Because of erasure, both casts
            // check only Page or List.
            recommendCircles = (it as? Page<Circle>)?.datas
            todayLatestChallenges = if (it is List<*>) {
                it as? List<ChallengeTodayLatest>
            } else {
                // 没有最新挑战
                null
            }
        }
    }
}
