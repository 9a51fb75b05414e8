/*
 * Defers the challenge-topic request: challengeApi builds the Observable only when call() runs.
 * The topicId from construction may be null and is passed on unchanged.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.model.ChallengeTopic
import com.u17173.challenge.data.model.Result
import io.reactivex.Observable
import java.util.concurrent.Callable

/**
 * 获取挑战活动基本详情和话题列表。
 */
internal class ChallengeTopicCallable(private val service: RemoteService, private val topicId: String?) : Callable<Observable<Result<ChallengeTopic>>> {
    @Throws(Exception::class)
    override fun call(): Observable<Result<ChallengeTopic>> {
        return service.challengeApi.getChallengeTopic(topicId)
    }
}
