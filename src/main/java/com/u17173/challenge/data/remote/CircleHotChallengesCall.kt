/*
 * Wraps the request for one circle's hot challenges: each call() asks service.api.getTodayHottest
 * with the stored circleId and returns the Observable of the unchecked Result list.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.model.CircleHotChallenge
import com.u17173.challenge.data.model.Result
import io.reactivex.Observable
import java.util.concurrent.Callable

internal class CircleHotChallengesCall(private val service: CircleRemoteDataSource, private val circleId: String):
    Callable<Observable<Result<List<CircleHotChallenge>>>> {

    override fun call(): Observable<Result<List<CircleHotChallenge>>> {
        return service.api.getTodayHottest(circleId)
    }
}
