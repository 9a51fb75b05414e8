/*
 * Pulls the achievement list out of a Result as an RxJava map step, returning whatever
 * ResultUtils.getData gives back; RxJava 2 fails the stream with an error if map yields null.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.model.MessageAchieve
import com.u17173.challenge.data.model.Result
import io.reactivex.functions.Function

/**
 * 成就列表
 */
internal object AchieveDataUnwrapper : Function<Result<List<MessageAchieve.Data>>, List<MessageAchieve.Data>> {
    @Throws(Exception::class)
    override fun apply(listResult: Result<List<MessageAchieve.Data>>): List<MessageAchieve.Data>? {
        return ResultUtils.getData(listResult)
    }
}
