/*
 * Unwraps the nullable ParseLinkResult payload from a Result through ResultUtils.getData, for use
 * as an RxJava map step. INSTANCE is one shared, stateless object.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.model.ParseLinkResult
import com.u17173.challenge.data.model.Result

import io.reactivex.functions.Function

/**
 * Parse link api result extractor.
 *
 */
internal class ParseLinkResultExtractor: Function<Result<ParseLinkResult?>, ParseLinkResult?> {

    override fun apply(it: Result<ParseLinkResult?>): ParseLinkResult? {
        return ResultUtils.getData(it)
    }

    companion object {
        val INSTANCE = ParseLinkResultExtractor()
    }
}
