/*
 * Maps each Result to the value that ResultUtils.requireSuccess returns for it.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.model.Result

import io.reactivex.functions.Function

internal object ResultValidatorC : Function<Result<Any>, Result<Any>> {
    override fun apply(it: Result<Any>) = ResultUtils.requireSuccess(it)
}
