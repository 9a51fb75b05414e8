/*
 * Deferred paged request that, on call(), fetches a user's followers through the user client's
 * getFollowers, passing page before pageSize.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.model.FansUser
import com.u17173.challenge.data.model.Page
import com.u17173.challenge.data.model.Result

import io.reactivex.Observable

import java.util.concurrent.Callable

internal class FansPageCall(
        val service: UserRemoteClient,
        val userId: String,
        val page: Int,
        val pageSize: Int
) : Callable<Observable<Result<Page<FansUser>>>> {

    override fun call() = service.api.getFollowers(userId, page, pageSize)
}
