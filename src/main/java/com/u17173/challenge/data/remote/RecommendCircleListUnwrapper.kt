/*
 * Returns the recommended-circle list held in a Result, using ResultUtils.getData for the
 * extraction.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.model.RecommendCircle
import com.u17173.challenge.data.model.Result

import io.reactivex.functions.Function

internal object RecommendCircleListUnwrapper : Function<Result<List<RecommendCircle>>, List<RecommendCircle>> {
    override fun apply(it: Result<List<RecommendCircle>>) = ResultUtils.getData(it)
}
