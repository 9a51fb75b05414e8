/*
 * Extracts the list of selectable challenges from its Result through ResultUtils.getData, for use
 * as a map function.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.model.Result
import com.u17173.challenge.data.model.SelectChallenge

import io.reactivex.functions.Function

internal object SelectChallengeListUnwrapper: Function<Result<List<SelectChallenge>>, List<SelectChallenge>> {
    override fun apply(it: Result<List<SelectChallenge>>) = ResultUtils.getData(it)
}
