/*
 * Deferred follow request. call() asks the client's api to follow the stored userId and yields the
 * Result carrying the follow status. Nothing is sent before subscription.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.model.UserFollowStatus
import io.reactivex.Observable
import java.util.concurrent.Callable

/**
 * 关注用户请求
 */
internal class FollowUserCall(
    private val api: UserRemoteClient,
    private val userId: String
) : Callable<Observable<com.u17173.challenge.data.model.Result<UserFollowStatus>>> {

    override fun call(): Observable<com.u17173.challenge.data.model.Result<UserFollowStatus>> {
        return api.api.followUser(userId)
    }
}
