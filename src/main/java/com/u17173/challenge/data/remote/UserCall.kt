/*
 * Builds the current-user request on the client's api only when call runs. This lets
 * Observable.defer send a new request on each subscription.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.model.Result
import com.u17173.challenge.data.model.User
import io.reactivex.Observable
import java.util.concurrent.Callable

internal class UserCall(private val source: UserRemoteClient): Callable<Observable<Result<User>>> {

    override fun call(): Observable<Result<User>>
            = source.api.getCurrentUser()
}
