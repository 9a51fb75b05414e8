/*
 * Deferred request for the challenge join feed that stores id, cursor, limit and page, and builds
 * the challengeApi Observable only when call() runs. A null cursor is passed through unchanged.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.model.Feed
import com.u17173.challenge.data.model.Page
import com.u17173.challenge.data.model.Result
import io.reactivex.Observable
import java.util.concurrent.Callable

internal class ChallengeJoinFeedCall(private val service: RemoteService, private val id: String, private val cursor: String?, private val limit: Int, private val page: Int) : Callable<Observable<Result<Page<Feed>>>> {
  override fun call() = service.challengeApi.getChallengeJoinFeed(id, cursor, limit, page)
}
