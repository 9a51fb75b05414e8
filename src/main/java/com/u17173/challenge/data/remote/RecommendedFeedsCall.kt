/*
 * Holds the arguments of one recommended-feeds request and builds it on challengeApi only when
 * call runs. Used with Observable.defer, each subscription sends a new request.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.model.Feed
import com.u17173.challenge.data.model.Page
import com.u17173.challenge.data.model.Result
import io.reactivex.Observable
import java.util.concurrent.Callable

internal class RecommendedFeedsCall(private val service: RemoteService, private val moodId: String?, private val pageSize: Int, private val pageNo: Int): Callable<Observable<Result<Page<Feed>>>> {

    /**
     * A null moodId is passed through unchanged. The argument order is moodId, pageSize, then
     * pageNo.
     */
    override fun call(): Observable<Result<Page<Feed>>>
            = service.challengeApi.getRecommendedFeeds(moodId, pageSize, pageNo)
}
