/*
 * Map step that unwraps a Result carrying a single ChallengeTopic into the topic itself through
 * ResultUtils.getData. The return type is non-null.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.model.ChallengeTopic

/**
 * @desc 挑战话题响应转换
 */
internal object ChallengeTopicMapper : io.reactivex.functions.Function<com.u17173.challenge.data.model.Result<ChallengeTopic>, ChallengeTopic> {

    override fun apply(it: com.u17173.challenge.data.model.Result<ChallengeTopic>): ChallengeTopic {
        return com.u17173.challenge.data.remote.ResultUtils.getData(it)
    }
}
