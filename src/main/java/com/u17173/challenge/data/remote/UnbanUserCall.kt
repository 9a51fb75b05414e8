/*
 * Deferred unban request. call() asks the client's api to unban the stored userId. The untyped
 * Result fits ResultVerifier's input type.
 */
package com.u17173.challenge.data.remote

import io.reactivex.Observable
import java.util.concurrent.Callable

internal class UnbanUserCall(
    private val api: UserRemoteClient,
    private val userId: String
) : Callable<Observable<com.u17173.challenge.data.model.Result<Any>>> {

    override fun call(): Observable<com.u17173.challenge.data.model.Result<Any>> {
        return api.api.unbanUser(userId)
    }
}
