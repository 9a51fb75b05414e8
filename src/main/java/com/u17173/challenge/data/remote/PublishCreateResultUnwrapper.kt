/*
 * Turns a Result holding a PublishCreateResult into that object by delegating to
 * ResultUtils.getData.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.model.PublishCreateResult
import com.u17173.challenge.data.model.Result

import io.reactivex.functions.Function

internal object PublishCreateResultUnwrapper : Function<Result<PublishCreateResult>, PublishCreateResult> {
    override fun apply(it: Result<PublishCreateResult>) = ResultUtils.getData(it)
}
