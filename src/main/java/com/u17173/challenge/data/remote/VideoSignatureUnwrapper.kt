/*
 * Extracts a single VideoSignature from a Result via ResultUtils.getData, the same steps
 * VideoSignatureExtractor performs.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.model.Result
import com.u17173.challenge.data.model.VideoSignature
import io.reactivex.functions.Function

internal object VideoSignatureUnwrapper : Function<Result<VideoSignature>, VideoSignature> {
    override fun apply(it: Result<VideoSignature>) = ResultUtils.getData(it)
}
