/*
 * Sends an avatar update through service.api.updateAvatar; call() builds the MultipartBody from
 * the stored builder at call time, then returns the Observable of the unchecked Result.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.model.Result
import com.u17173.challenge.data.model.User
import io.reactivex.Observable
import java.util.concurrent.Callable
import okhttp3.MultipartBody

internal class UserUpdateCall(private val service: UserRemoteClient, private val request: MultipartBody.Builder):
    Callable<Observable<Result<User>>> {

    override fun call(): Observable<Result<User>> {
        return service.api.updateAvatar(request.build())
    }
}
