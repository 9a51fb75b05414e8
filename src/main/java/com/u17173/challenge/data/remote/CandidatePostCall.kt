/*
 * Deferred request that asks the user API to add the challenge post with the given id to
 * candidates.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.model.Result

import io.reactivex.Observable

import java.util.concurrent.Callable

internal class CandidatePostCall(
        val service: UserRemoteClient,
        val id: String
) : Callable<Observable<Result<Any>>> {

    override fun call() = service.api.addChallengePostToCandidates(id)

}
