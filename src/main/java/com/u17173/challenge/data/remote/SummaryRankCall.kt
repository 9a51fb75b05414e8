/*
 * Deferred request source. Each subscription calls challengeApi.getSummaryRank on the
 * RemoteService and yields the summary rank still inside its Result.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.model.SummaryRank
import io.reactivex.Observable
import java.util.concurrent.Callable

internal class SummaryRankCall(
    private val service: com.u17173.challenge.data.remote.RemoteService
) : Callable<Observable<com.u17173.challenge.data.model.Result<SummaryRank>>> {

    override fun call(): Observable<com.u17173.challenge.data.model.Result<SummaryRank>> {
        return service.challengeApi.getSummaryRank()
    }
}
