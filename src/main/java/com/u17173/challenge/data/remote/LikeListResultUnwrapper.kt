/*
 * Map step that unwraps a LikeList from its Result via ResultUtils.getData. It declares a nullable
 * return, so a null value can reach the stream.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.model.LikeList
import com.u17173.challenge.data.model.Result
import io.reactivex.functions.Function

/**
 * 获取某个 Feed 的点赞列表。
 */
internal object LikeListResultUnwrapper : Function<Result<LikeList>, LikeList> {
    @Throws(Exception::class)
    override fun apply(likeListResult: Result<LikeList>): LikeList? {
        return ResultUtils.getData(likeListResult)
    }
}
