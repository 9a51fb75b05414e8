/*
 * Holds a category key and, when call() runs, builds the awesome-content request for that key on
 * the circle data source's api.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.model.CircleHandPickData
import com.u17173.challenge.data.model.Result

import io.reactivex.Observable

import java.util.concurrent.Callable

internal class CircleHandPickCall(
        val service: CircleRemoteDataSource,
        val categoryKey: String
) : Callable<Observable<Result<CircleHandPickData>>> {
    override fun call() = service.api.getAwesomeContent(categoryKey)
}
