/*
 * Unwraps the recommended-topic list from a Result envelope through ResultUtils.getData; the
 * Function's declared output allows a null list.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.model.RecommendTopic
import com.u17173.challenge.data.model.Result
import io.reactivex.functions.Function

/**
 * 推荐-话题
 *
 */
internal object RecommendTopicsUnwrapper : Function<Result<List<RecommendTopic>>, List<RecommendTopic>?> {

    override fun apply(it: Result<List<RecommendTopic>>): List<RecommendTopic>? {
        return ResultUtils.getData(it)
    }
}
