/*
 * Extracts the Boolean payload of a Result through ResultUtils.getData for an RxJava map step.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.model.Result
import io.reactivex.functions.Function

internal object BooleanUnwrapper: Function<Result<Boolean>, Boolean?> {

    override fun apply(t: Result<Boolean>): Boolean?
        = ResultUtils.getData(t)
}
