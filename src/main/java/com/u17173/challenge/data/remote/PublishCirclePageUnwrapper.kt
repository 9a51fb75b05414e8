/*
 * Extracts the page of publishable circle models from its Result via ResultUtils.getData, for use
 * as an RxJava mapping function.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.model.Page
import com.u17173.challenge.data.model.PublishCircleModel
import com.u17173.challenge.data.model.Result

import io.reactivex.functions.Function

internal object PublishCirclePageUnwrapper : Function<Result<Page<PublishCircleModel>>, Page<PublishCircleModel>> {
    override fun apply(it: Result<Page<PublishCircleModel>>) = ResultUtils.getData(it)
}
