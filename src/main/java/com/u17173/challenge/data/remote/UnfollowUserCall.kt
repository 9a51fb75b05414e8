/*
 * Holds a user id and defers the unfollow request: repository.api.unfollowUser(userId) runs only
 * when call() is invoked, yielding a Result of UserFollowStatus.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.model.Result
import com.u17173.challenge.data.model.UserFollowStatus
import io.reactivex.Observable
import java.util.concurrent.Callable

internal class UnfollowUserCall(
    private val repository: UserRemoteClient,
    private val userId: String
) : Callable<Observable<Result<UserFollowStatus>>> {
    override fun call() = repository.api.unfollowUser(userId)
}
