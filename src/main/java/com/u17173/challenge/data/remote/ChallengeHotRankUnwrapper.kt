/*
 * Removes the Result envelope from a hot-rank response and returns the inner list through
 * ResultUtils.getData; the declared result type allows null.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.model.ChallengeHotRank
import com.u17173.challenge.data.model.Result
import io.reactivex.functions.Function

/**
 * 挑战-榜单
 *
 */
internal object ChallengeHotRankUnwrapper : Function<Result<List<ChallengeHotRank>>, List<ChallengeHotRank>?> {

    override fun apply(it: Result<List<ChallengeHotRank>>): List<ChallengeHotRank>? {
        return ResultUtils.getData(it)
    }
}
