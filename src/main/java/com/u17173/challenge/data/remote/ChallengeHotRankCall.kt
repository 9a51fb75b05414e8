/*
 * Wraps the challenge hot-rank list request in a Callable, so the Observable is only created when
 * call runs, for example when passed to Observable.defer.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.model.ChallengeHotRank
import com.u17173.challenge.data.model.Result
import io.reactivex.Observable
import java.util.concurrent.Callable

/**
 * 挑战-榜单
 *
 */
internal class ChallengeHotRankCall(private val service: RemoteService) : Callable<Observable<Result<List<ChallengeHotRank>>>> {

    override fun call(): Observable<Result<List<ChallengeHotRank>>> {
        return service.challengeApi.getChallengeHotRankList()
    }
}
