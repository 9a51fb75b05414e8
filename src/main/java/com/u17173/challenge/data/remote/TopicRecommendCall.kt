/*
 * Deferred request source. When subscribed, call() fetches the topic recommendations from the
 * RemoteService's challengeApi and leaves the Result wrapper for a later map step.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.model.TopicRecommend
import io.reactivex.Observable
import java.util.concurrent.Callable

internal class TopicRecommendCall(
    private val service: com.u17173.challenge.data.remote.RemoteService
) : Callable<Observable<com.u17173.challenge.data.model.Result<List<TopicRecommend>>>> {

    override fun call(): Observable<com.u17173.challenge.data.model.Result<List<TopicRecommend>>> {
        return service.challengeApi.getTopicRecommend()
    }
}
