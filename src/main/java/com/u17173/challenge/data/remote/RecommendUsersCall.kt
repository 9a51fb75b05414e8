/*
 * Holds the page and page size of one recommended-users request and builds that request on
 * challengeApi only when call runs. Passed to Observable.defer, this means a new request on each
 * subscription.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.model.Page
import com.u17173.challenge.data.model.RecommendUser
import com.u17173.challenge.data.model.Result
import io.reactivex.Observable
import java.util.concurrent.Callable

internal class RecommendUsersCall(private val service: RemoteService, private val page: Int, private val pageSize: Int): Callable<Observable<Result<Page<RecommendUser>>>> {

    override fun call(): Observable<Result<Page<RecommendUser>>>
            = service.challengeApi.getRecommendUsers(page, pageSize)
}
