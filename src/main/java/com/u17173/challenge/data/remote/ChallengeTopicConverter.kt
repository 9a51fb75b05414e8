/*
 * Map step that turns one ChallengeTopic into a ChallengeTopicVm. The qualified data.mapper name
 * is needed because this package has its own ChallengeTopicMapper.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.model.ChallengeTopic
import com.u17173.challenge.data.viewmodel.ChallengeTopicVm

internal object ChallengeTopicConverter : io.reactivex.functions.Function<ChallengeTopic, ChallengeTopicVm> {

    override fun apply(it: com.u17173.challenge.data.model.ChallengeTopic): ChallengeTopicVm {
        return com.u17173.challenge.data.mapper.ChallengeTopicMapper.toTopicVm(it)
    }
}
