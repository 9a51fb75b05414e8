/*
 * Defers a profile update. The params object is kept by reference and passed to
 * repository.api.updateProfile only when call() runs, so any changes made to it before then are
 * sent.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.model.Result
import com.u17173.challenge.data.model.UpdateUserProfileParams
import com.u17173.challenge.data.model.User
import io.reactivex.Observable
import java.util.concurrent.Callable

internal class UpdateUserProfileCall(
    private val repository: UserRemoteClient,
    private val params: UpdateUserProfileParams
) : Callable<Observable<Result<User>>> {
    override fun call() = repository.api.updateProfile(params)
}
