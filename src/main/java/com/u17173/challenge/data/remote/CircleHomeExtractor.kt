/*
 * Unwraps CircleHome from a Result through ResultUtils.getData, which throws on a nonzero status
 * or null data.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.model.CircleHome
import com.u17173.challenge.data.model.Result
import io.reactivex.functions.Function

internal object CircleHomeExtractor: Function<Result<CircleHome>, CircleHome> {
    override fun apply(it: Result<CircleHome>): CircleHome? {
        return ResultUtils.getData(it)
    }
}
