/*
 * Defers the circle home request for one circleId: each call() invokes service.api.getCircleHome
 * again and returns its Observable of the unchecked Result.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.model.CircleHome
import com.u17173.challenge.data.model.Result
import io.reactivex.Observable
import java.util.concurrent.Callable

internal class CircleHomeCall(private val service: CircleRemoteDataSource, private val circleId: String):
    Callable<Observable<Result<CircleHome>>> {

    override fun call(): Observable<Result<CircleHome>> {
        return service.api.getCircleHome(circleId)
    }
}
