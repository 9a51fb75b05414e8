/*
 * Unwraps a list of TransformVideoResult from its Result through ResultUtils.getData. A null
 * returned inside an RxJava 2 map becomes an error downstream.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.model.Result
import com.u17173.challenge.data.model.TransformVideoResult
import io.reactivex.functions.Function

internal object VideoListUnwrapper : Function<Result<List<TransformVideoResult>>, List<TransformVideoResult>?> {
    override fun apply(it: Result<List<TransformVideoResult>>): List<TransformVideoResult>? =
        ResultUtils.getData(it)

}
