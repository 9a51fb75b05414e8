/*
 * Defers the check-in request: repository.api.checkIn() runs only when call() is invoked, and
 * again on each later invocation.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.model.CheckInInfo
import com.u17173.challenge.data.model.Result
import io.reactivex.Observable
import java.util.concurrent.Callable

internal class CheckInInfoCall(
    private val repository: UserRemoteClient
) : Callable<Observable<Result<CheckInInfo>>> {
    override fun call() = repository.api.checkIn()
}
