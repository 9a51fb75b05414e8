/*
 * Check step that sends an untyped Result through ResultUtils.requireSuccess and returns it, so
 * callers keep the full Result after the check.
 */
package com.u17173.challenge.data.remote

/**
 * 响应结果校验转换
 */
internal object ResultVerifier : io.reactivex.functions.Function<com.u17173.challenge.data.model.Result<Any>, com.u17173.challenge.data.model.Result<Any>> {

    override fun apply(it: com.u17173.challenge.data.model.Result<Any>): com.u17173.challenge.data.model.Result<Any> {
        return com.u17173.challenge.data.remote.ResultUtils.requireSuccess(it)
    }
}
