/*
 * Deferred mute request. call() forwards userId, the optional unspeakableType and customReason,
 * and duration to the client's unspeakUser endpoint. The reply body is untyped (Any).
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.model.Result
import io.reactivex.Observable
import java.util.concurrent.Callable

internal class MuteUserCall(
    private val api: UserRemoteClient,
    private val userId: String,
    private val unspeakableType: Int?,
    private val customReason: String?,
    private val duration: Int
) : Callable<Observable<Result<Any>>> {

    override fun call(): Observable<Result<Any>> {
        return api.api.unspeakUser(userId, unspeakableType, customReason, duration)
    }
}
