package com.u17173.challenge.data.remote

import com.u17173.challenge.data.model.Result
import com.u17173.challenge.data.model.User
import io.reactivex.Observable
import java.util.concurrent.Callable

internal class UserQueryCall(private val service: UserRemoteClient, private val request: c.K.a_2):
    Callable<Observable<Result<User>>> {

    override fun call(): Observable<Result<User>> {
        return service.getApi().queryUser(request.a())
    }
}
