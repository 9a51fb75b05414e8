/*
 * Deferred request source. When a subscriber arrives, call() asks the RemoteService's challengeApi
 * for the challenge high-point list, still wrapped in a Result.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.model.ChallengeHighPoint
import io.reactivex.Observable
import java.util.concurrent.Callable

internal class ChallengeHighPointCall(
    private val service: com.u17173.challenge.data.remote.RemoteService
) : Callable<Observable<com.u17173.challenge.data.model.Result<List<ChallengeHighPoint>>>> {

    override fun call(): Observable<com.u17173.challenge.data.model.Result<List<ChallengeHighPoint>>> {
        return service.challengeApi.getChallengesHighPoint()
    }
}
