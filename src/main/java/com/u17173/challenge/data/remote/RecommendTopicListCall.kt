/*
 * Callable for Observable.defer that, each time it is invoked, requests the hot circle challenges
 * from the owning UserRemoteClient's API as a Result-wrapped topic list.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.model.RecommendTopic
import com.u17173.challenge.data.model.Result
import io.reactivex.Observable
import java.util.concurrent.Callable

internal class RecommendTopicListCall(private val owner: UserRemoteClient) :
    Callable<Observable<Result<List<RecommendTopic>>>> {

    override fun call(): Observable<Result<List<RecommendTopic>>> {
        return UserRemoteClient.getApi(owner).getHotCircleChallenges()
    }

}
