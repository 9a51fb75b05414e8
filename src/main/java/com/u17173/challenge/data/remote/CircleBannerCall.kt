/*
 * Deferred request. call() fetches circle banners for the stored key through the data source's
 * api. The key is fixed at construction, and the request starts only on subscription.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.model.CircleBanner
import io.reactivex.Observable
import java.util.concurrent.Callable

internal class CircleBannerCall(
    private val api: com.u17173.challenge.data.remote.CircleRemoteDataSource,
    private val key: String
) : Callable<Observable<com.u17173.challenge.data.model.Result<ArrayList<CircleBanner>>>> {

    override fun call(): Observable<com.u17173.challenge.data.model.Result<ArrayList<CircleBanner>>> {
        return api.api.getCircleBanners(key)
    }
}
