/*
 * Check step with the same body as ResultVerifier. It passes an untyped Result through
 * ResultUtils.requireSuccess and returns that Result.
 */
package com.u17173.challenge.data.remote

internal object ResultValidator2 : io.reactivex.functions.Function<com.u17173.challenge.data.model.Result<Any>, com.u17173.challenge.data.model.Result<Any>> {

    override fun apply(it: com.u17173.challenge.data.model.Result<Any>): com.u17173.challenge.data.model.Result<Any> {
        return com.u17173.challenge.data.remote.ResultUtils.requireSuccess(it)
    }
}
