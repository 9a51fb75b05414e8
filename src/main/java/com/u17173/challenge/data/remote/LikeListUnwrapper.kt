/*
 * Unwraps a LikeList from its Result like LikeListResultUnwrapper does, but declares a non-null
 * return where that one declares LikeList?.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.model.LikeList
import com.u17173.challenge.data.model.Result
import io.reactivex.functions.Function

internal object LikeListUnwrapper : Function<Result<LikeList>, LikeList> {
    @Throws(Exception::class)
    override fun apply(likeListResult: Result<LikeList>): LikeList {
        return ResultUtils.getData(likeListResult)
    }
}
