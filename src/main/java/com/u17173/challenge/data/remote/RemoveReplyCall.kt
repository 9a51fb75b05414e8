/*
 * Defers the remove-reply request until call() runs, then passes the stored reply id and reason to
 * removeReply on the client's api.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.model.Result

import io.reactivex.Observable

import java.util.concurrent.Callable

internal class RemoveReplyCall(
        val service: UserRemoteClient,
        val replyId: String,
        val reason: String
) : Callable<Observable<Result<Any>>?> {

    override fun call(): Observable<Result<Any>>? {
        return service.api.removeReply(replyId, reason)
    }
}
