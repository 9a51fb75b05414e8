/*
 * Holds a circle id and defers the welcome request: repository.api.sendWelcome(circleId) runs only
 * when call() is invoked, and again on every later invocation.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.model.CircleWelcomeInfo
import com.u17173.challenge.data.model.Result
import io.reactivex.Observable
import java.util.concurrent.Callable

internal class CircleWelcomeInfoCall(
    private val repository: CircleRemoteDataSource,
    private val circleId: String
) : Callable<Observable<Result<CircleWelcomeInfo>>> {
    override fun call() = repository.api.sendWelcome(circleId)
}
