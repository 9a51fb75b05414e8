/*
 * Defers getting the districts observable from the client's api until call() runs, which is the
 * Callable shape that Observable.defer accepts. No request parameters are passed.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.model.Districts
import com.u17173.challenge.data.model.Result

import io.reactivex.Observable

import java.util.concurrent.Callable

internal class DistrictsCall(private val service: UserRemoteClient) : Callable<Observable<Result<List<Districts>>>?> {

    override fun call(): Observable<Result<List<Districts>>>? {
        return service.api.districts
    }
}
