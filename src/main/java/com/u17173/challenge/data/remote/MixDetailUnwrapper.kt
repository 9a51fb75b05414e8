/*
 * Unwraps a mix detail Result with ResultUtils.getData, giving the input that MixDetailToVmMapper
 * expects.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.model.MixDetail
import com.u17173.challenge.data.model.Result

import io.reactivex.functions.Function

internal object MixDetailUnwrapper : Function<Result<MixDetail>, MixDetail> {
    override fun apply(it: Result<MixDetail>) = ResultUtils.getData(it)
}
