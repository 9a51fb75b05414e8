/*
 * Turns a list of SelectChallenge models into a CircleSelectChallengeVm as an RxJava map step, by
 * delegating to the same-named object in the data.mapper package.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.model.SelectChallenge
import com.u17173.challenge.data.viewmodel.CircleSelectChallengeVm
import io.reactivex.functions.Function

internal object CircleSelectChallengeMapper : Function<List<SelectChallenge>, CircleSelectChallengeVm> {
    override fun apply(it: List<SelectChallenge>): CircleSelectChallengeVm {
        return com.u17173.challenge.data.mapper.CircleSelectChallengeMapper.toSelectChallengeVm(it)
    }
}
