package com.u17173.challenge.data.remote

import com.u17173.challenge.data.model.Result
import io.reactivex.Observable
import java.util.concurrent.Callable

internal class PagedFeedCall(
    private val api: UserRemoteClient,
    private val query: String,
    private val limit: Int?,
    private val cursor: String?,
    private val offset: Int
) : Callable<Observable<Result<Any>>> {

    override fun call(): Observable<Result<Any>> {
        return api.api.unspeakUser(query, limit, cursor, offset)
    }
}
