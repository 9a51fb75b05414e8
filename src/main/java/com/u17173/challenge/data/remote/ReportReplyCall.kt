/*
 * Defers a reply report. reportType is parsed with toInt() inside call(), so a non-numeric string
 * throws NumberFormatException there, not at construction.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.model.Result
import io.reactivex.Observable
import java.util.concurrent.Callable

internal class ReportReplyCall(
    private val repository: UserRemoteClient,
    private val replyId: String,
    private val reportType: String
) : Callable<Observable<Result<String>>> {
    override fun call() = repository.api.reportReply(replyId, reportType.toInt())
}
