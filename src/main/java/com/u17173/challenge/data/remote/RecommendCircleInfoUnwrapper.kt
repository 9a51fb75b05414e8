/*
 * Unwraps a Result of RecommendCircleInfo through ResultUtils.getData; as an RxJava 2 map
 * function, returning null makes the stream fail.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.model.RecommendCircleInfo
import com.u17173.challenge.data.model.Result
import io.reactivex.functions.Function

internal object RecommendCircleInfoUnwrapper : Function<Result<RecommendCircleInfo>, RecommendCircleInfo?> {
    override fun apply(it: Result<RecommendCircleInfo>): RecommendCircleInfo? {
        return ResultUtils.getData(it)
    }
}
