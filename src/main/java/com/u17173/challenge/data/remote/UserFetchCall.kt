/*
 * Defers fetching a user profile behind a Callable; userId may be null and is passed unchanged to
 * getUser when call runs.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.model.Result
import com.u17173.challenge.data.model.User
import io.reactivex.Observable
import java.util.concurrent.Callable

/**
 * 用户信息
 *
 */
internal class UserFetchCall(
    private val api: UserRemoteClient,
    private val userId: String?
) : Callable<Observable<Result<User>>> {

    override fun call(): Observable<Result<User>> {
        return api.api.getUser(userId)
    }
}
