/*
 * Defers reading splashAd from challengeApi until call() runs, so the banner-list request is not
 * built at construction.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.model.BaseBanner
import com.u17173.challenge.data.model.Result
import io.reactivex.Observable
import java.util.concurrent.Callable

/**
 * 获取闪屏图
 */
internal class SplashAdCallable(private val service: RemoteService) : Callable<Observable<Result<List<BaseBanner>>>> {
    @Throws(Exception::class)
    override fun call(): Observable<Result<List<BaseBanner>>> {
        return service.challengeApi.splashAd
    }
}
