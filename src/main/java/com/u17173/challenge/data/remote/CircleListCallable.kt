/*
 * Defers reading operationCircles from the client's api until call() runs, so nothing is requested
 * at construction.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.model.Circle
import com.u17173.challenge.data.model.Result
import io.reactivex.Observable
import java.util.concurrent.Callable

/**
 * 获取历史圈子
 */
internal class CircleListCallable(private val service: UserRemoteClient) : Callable<Observable<Result<List<Circle>>>> {
    @Throws(Exception::class)
    override fun call(): Observable<Result<List<Circle>>> {
        return service.api.operationCircles
    }
}
