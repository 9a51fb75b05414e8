/*
 * Deferred request for a user's replies that stores id, limit and page, and calls getUserReplies
 * on the client's api only when call() runs.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.model.Page
import com.u17173.challenge.data.model.Result
import com.u17173.challenge.data.model.UserReply
import io.reactivex.Observable
import java.util.concurrent.Callable

internal class UserReplyPageCall(private val api: UserRemoteClient, private val id: String, private val limit: Int, private val page: Int) : Callable<Observable<Result<Page<UserReply>>>> {
  override fun call(): Observable<Result<Page<UserReply>>> = api.api.getUserReplies(id, limit, page)
}
