/*
 * Defers one getLikedPosts page request, and reaches the Retrofit service through
 * UserRemoteClient.getApi.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.model.Feed
import com.u17173.challenge.data.model.Page
import com.u17173.challenge.data.model.Result
import com.u17173.challenge.data.remote.UserRemoteClient.Companion.getApi
import io.reactivex.Observable
import java.util.concurrent.Callable

internal class LikeFeedPageCallable(
    private val owner: UserRemoteClient,
    private val userId: String,
    private val page: Int,
    private val pageSize: Int
) : Callable<Observable<Result<Page<Feed>>>> {
    /**
     * Observable.defer in getUserFeeds invokes this on each subscription, so every subscriber
     * sends its own request.
     */
    override fun call(): Observable<Result<Page<Feed>>> {
        return getApi(owner).getLikedPosts(userId, page, pageSize)
    }
}
