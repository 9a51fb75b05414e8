package com.u17173.challenge.data.remote

import com.u17173.challenge.data.model.Result
import io.reactivex.Observable
import java.util.concurrent.Callable

internal class CircleStringCallable(private val service: UserRemoteClient, private val key: String,
                                    private val limitText: String) : Callable<Observable<Result<String>>> {
    @Throws(Exception::class)
    override fun call(): Observable<Result<String>> {
        return this.service.api.reportComment(this.key, Integer.parseInt(this.limitText))
    }
}
