/*
 * RxJava mapping step that returns the LikeResult inside a Result, delegating to
 * ResultUtils.getData.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.model.LikeResult
import com.u17173.challenge.data.model.Result
import io.reactivex.functions.Function

internal object LikeResultExtractor2 : Function<Result<LikeResult>, LikeResult> {
    override fun apply(it: Result<LikeResult>) = ResultUtils.getData(it)
}
