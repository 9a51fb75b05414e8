/*
 * Strips the Result wrapper from a challenge-item page with ResultUtils.getData; its output type
 * matches the input that ChallengeItemPageMapper expects.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.model.ChallengeItem
import com.u17173.challenge.data.model.Page
import com.u17173.challenge.data.model.Result

import io.reactivex.functions.Function

internal object ChallengePageUnwrapper : Function<Result<Page<ChallengeItem>>, Page<ChallengeItem>> {
    override fun apply(it: Result<Page<ChallengeItem>>) = ResultUtils.getData(it)
}
