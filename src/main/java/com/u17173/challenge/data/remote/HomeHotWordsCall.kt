/*
 * Defers getting the home hot-word observable from the service's searchApi until call() runs,
 * which is the Callable shape that Observable.defer accepts.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.model.HotWord
import com.u17173.challenge.data.model.Result

import io.reactivex.Observable

import java.util.concurrent.Callable

internal class HomeHotWordsCall(private val service: RemoteService) : Callable<Observable<Result<List<HotWord>>>?> {

    override fun call(): Observable<Result<List<HotWord>>>? {
        return service.searchApi.homeHotWord
    }
}
