/*
 * Function form of the success check: unlike the acceptors, it emits the Result returned by
 * ResultUtils.requireSuccess.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.model.Result

import io.reactivex.functions.Function

internal object ResultValidatorB : Function<Result<Any>, Result<Any>> {
    override fun apply(it: Result<Any>): Result<Any> {
        return ResultUtils.requireSuccess(it)
    }
}
