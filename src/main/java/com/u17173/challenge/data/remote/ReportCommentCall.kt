/*
 * Deferred call that, once invoked, asks the remote API to report a comment under a numeric report
 * type.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.model.Result
import io.reactivex.Observable
import java.util.concurrent.Callable

internal class ReportCommentCall(private val service: UserRemoteClient, private val commentId: String,
                                 private val reportType: String) : Callable<Observable<Result<String>>> {
    @Throws(Exception::class)
    override fun call(): Observable<Result<String>> {
        // reportType is parsed only here, so a non-numeric string throws NumberFormatException
        // from call(); for example, "3" becomes 3, but "x" fails.
        return this.service.api.reportComment(this.commentId, Integer.parseInt(this.reportType))
    }
}
