/*
 * Callable for Observable.defer. Each subscription runs call(), which starts the banner-product
 * request on the repository's internal api, so nothing is sent before subscribe.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.model.BannerProduct
import io.reactivex.Observable
import java.util.concurrent.Callable

internal class BannerProductCall(
    private val repository: com.u17173.challenge.data.remote.BannerProductRepository
) : Callable<Observable<com.u17173.challenge.data.model.Result<List<BannerProduct>>>> {

    override fun call(): Observable<com.u17173.challenge.data.model.Result<List<BannerProduct>>> {
        return repository.api.getBannerProducts()
    }
}
