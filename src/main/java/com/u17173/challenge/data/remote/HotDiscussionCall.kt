/*
 * Deferred request source. On each subscription, call() fetches the hot-discussion list from the
 * RemoteService's challengeApi, wrapped in a Result for later unwrapping.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.model.ChallengeHotDiscussion
import io.reactivex.Observable
import java.util.concurrent.Callable

internal class HotDiscussionCall(
    private val service: com.u17173.challenge.data.remote.RemoteService
) : Callable<Observable<com.u17173.challenge.data.model.Result<List<ChallengeHotDiscussion>>>> {

    override fun call(): Observable<com.u17173.challenge.data.model.Result<List<ChallengeHotDiscussion>>> {
        return service.challengeApi.getChallengesHotDiscussion()
    }
}
