/*
 * Wraps the home banner request on the service's challengeApi as a Callable, so its Observable is
 * created only when call() runs.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.model.BaseBanner
import com.u17173.challenge.data.model.Result

import io.reactivex.Observable

import java.util.concurrent.Callable

internal class BannerListCall(
        val service: RemoteService
) : Callable<Observable<Result<List<BaseBanner>>>> {

    override fun call(): Observable<Result<List<BaseBanner>>> {
        return service.challengeApi.getHomeBanners()
    }

}
