/*
 * Map step that takes the recommended-challenge Page out of its Result via ResultUtils.getData.
 * The return type is nullable, and a null result errors an RxJava 2 stream.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.model.ChallengeRecomand
import com.u17173.challenge.data.model.Page
import com.u17173.challenge.data.model.Result
import io.reactivex.functions.Function

internal object ChallengeRecommendPageUnwrapper : Function<Result<Page<ChallengeRecomand>>, Page<ChallengeRecomand>> {
    @Throws(Exception::class)
    override fun apply(result: Result<Page<ChallengeRecomand>>): Page<ChallengeRecomand>? {
        return ResultUtils.getData(result)
    }
}
