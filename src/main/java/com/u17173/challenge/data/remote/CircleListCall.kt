/*
 * Deferred request for circles with their collections, built on the mix data source's mMixApi only
 * when call() is invoked.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.model.Circle
import com.u17173.challenge.data.model.Result

import io.reactivex.Observable

import java.util.concurrent.Callable

internal class CircleListCall(
        val service: MixRemoteDataSource
) : Callable<Observable<Result<List<Circle>>>> {
    override fun call(): Observable<Result<List<Circle>>> {
        return service.mMixApi.getCirclesWithCollections()
    }
}
