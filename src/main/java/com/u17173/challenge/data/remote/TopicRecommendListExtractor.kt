/*
 * Unwraps the recommended topic list from a Result: a nonzero status throws ServerException and a
 * null list throws DataException, while an empty list passes through.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.model.Result
import com.u17173.challenge.data.model.TopicRecommend
import io.reactivex.functions.Function

internal object TopicRecommendListExtractor: Function<Result<List<TopicRecommend>>, List<TopicRecommend>> {
    override fun apply(it: Result<List<TopicRecommend>>): List<TopicRecommend>? {
        return ResultUtils.getData(it)
    }
}
