/*
 * Holds the client and missionId so that the receive-awards request Observable is built only when
 * call() runs.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.model.Result
import io.reactivex.Observable
import java.util.concurrent.Callable

internal class ReceiveMissionAwardsCall(private val service: UserRemoteClient, private val missionId: String) : Callable<Observable<Result<Any>>> {
    @Throws(Exception::class)
    override fun call(): Observable<Result<Any>> {
        return service.api.receiveMissionAwards(missionId)
    }
}
