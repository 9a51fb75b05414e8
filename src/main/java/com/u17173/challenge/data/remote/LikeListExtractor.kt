/*
 * Unwraps LikeList from a Result; a nonzero status or null data makes ResultUtils.getData throw.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.model.LikeList
import com.u17173.challenge.data.model.Result
import io.reactivex.functions.Function

internal object LikeListExtractor: Function<Result<LikeList>, LikeList> {
    override fun apply(it: Result<LikeList>): LikeList? {
        return ResultUtils.getData(it)
    }
}
