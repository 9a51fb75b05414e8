/*
 * Defers fetching one page of today's latest challenges: each call() asks
 * service.challengeApi.getChallengesTodayLatest with the stored page number and returns the
 * Observable of the unchecked Result.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.model.ChallengeTodayLatest
import com.u17173.challenge.data.model.Result
import io.reactivex.Observable
import java.util.concurrent.Callable

internal class TodayLatestChallengesCall(private val service: RemoteService,
                                        private val page: Int): Callable<Observable<Result<List<ChallengeTodayLatest>>>> {

    override fun call(): Observable<Result<List<ChallengeTodayLatest>>> {
        return service.challengeApi.getChallengesTodayLatest(page)
    }
}
