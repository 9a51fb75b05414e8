package com.u17173.challenge.data.remote

import io.reactivex.Observable
import java.util.concurrent.Callable

internal class SocialStringCall(
    private val api: UserRemoteClient,
    private val key: String
) : Callable<Observable<com.u17173.challenge.data.model.Result<Any>>> {

    override fun call(): Observable<com.u17173.challenge.data.model.Result<Any>> {
        return api.api.unbanUser(key)
    }
}
