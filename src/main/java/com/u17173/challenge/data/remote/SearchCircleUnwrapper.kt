/*
 * Takes the SearchCircleResult out of its Result envelope through ResultUtils.getData; the
 * declared output may be null.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.model.Result
import com.u17173.challenge.data.model.SearchCircleResult
import io.reactivex.functions.Function

internal object SearchCircleUnwrapper :
    Function<Result<SearchCircleResult>, SearchCircleResult?> {

    override fun apply(it: Result<SearchCircleResult>): SearchCircleResult? {
        return ResultUtils.getData(it)
    }
}
