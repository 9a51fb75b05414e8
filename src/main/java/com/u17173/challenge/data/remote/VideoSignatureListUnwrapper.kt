/*
 * RxJava mapping step that unwraps a Result carrying a List of VideoSignature through
 * ResultUtils.getData and returns that list.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.model.Result
import com.u17173.challenge.data.model.VideoSignature
import io.reactivex.functions.Function

internal object VideoSignatureListUnwrapper : Function<Result<List<VideoSignature>>, List<VideoSignature>> {
    override fun apply(it: Result<List<VideoSignature>>) = ResultUtils.getData(it)
}
