/*
 * Defers a batch follow-status lookup for the given user ids. The array goes to getFollowStatuses
 * only when call() runs, yielding one Result that holds a List.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.model.Result
import com.u17173.challenge.data.model.UserFollowStatus
import io.reactivex.Observable
import java.util.concurrent.Callable

internal class UserFollowStatusListCall(
    private val repository: UserRemoteClient,
    private val userIds: Array<Long>
) : Callable<Observable<Result<List<UserFollowStatus>>>> {
    override fun call() = repository.api.getFollowStatuses(userIds)
}
