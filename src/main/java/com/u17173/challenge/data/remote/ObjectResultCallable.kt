package com.u17173.challenge.data.remote

import com.u17173.challenge.data.model.Result
import io.reactivex.Observable
import java.util.concurrent.Callable

internal class ObjectResultCallable(private val service: UserRemoteClient, private val key: String) : Callable<Observable<Result<Any>>> {
    @Throws(Exception::class)
    override fun call(): Observable<Result<Any>> {
        return service.api.receiveMissionAwards(key)
    }
}
