/*
 * Unwraps the nullable PublishCreateResult payload from a Result through ResultUtils.getData, for
 * use as an RxJava map step. INSTANCE is one shared, stateless object.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.model.PublishCreateResult
import com.u17173.challenge.data.model.Result

import io.reactivex.functions.Function

/**
 * Publish create result extractor.
 *
 */
internal class PublishCreateResultExtractor: Function<Result<PublishCreateResult?>, PublishCreateResult?> {

    override fun apply(it: Result<PublishCreateResult?>): PublishCreateResult? {
        return ResultUtils.getData(it)
    }

    companion object {
        val INSTANCE = PublishCreateResultExtractor()
    }
}
