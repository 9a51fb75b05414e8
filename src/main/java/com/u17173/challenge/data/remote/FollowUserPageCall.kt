package com.u17173.challenge.data.remote

import com.u17173.challenge.data.model.Result
import io.reactivex.Observable
import java.util.concurrent.Callable

internal class FollowUserPageCall(
    private val repository: UserRemoteClient,
    private val feedId: String,
    private val pageText: String
) : Callable<Observable<Result<String>>> {
    override fun call() = repository.api.reportUser(feedId, pageText.toInt())
}
