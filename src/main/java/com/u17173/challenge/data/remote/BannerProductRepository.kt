/*
 * Remote source for banner products that builds its own Retrofit client for each instance.
 * getBannerProducts defers BannerProductCall, which reads the internal api, so each subscription
 * sends a fresh request. BannerProductListMapper then unwraps the Result, and
 * BannerProductVmConverter turns the models into view models.
 */
package com.u17173.challenge.data.remote

import com.evnolin.android.arch.data.Retrofit2Creater
import com.u17173.challenge.base.report.CrashReporter
import okhttp3.Interceptor
import com.u17173.challenge.data.BannerProductApi
import com.u17173.challenge.data.enumtype.ServerEnvironment
import com.u17173.challenge.data.mapper2.MockDataSource
import com.u17173.challenge.data.viewmodel.BannerProductVm
import io.reactivex.Observable

class BannerProductRepository(platform: ServerEnvironment, intercept: Interceptor) :
    BannerProductApi {

    /**
     * The base URL comes from the environment. The log flag is read from CrashReporter once, here,
     * when the repository is built.
     */
    internal val api = Retrofit2Creater.Builder(platform.getBaseUrl())
        .timeoutConfig(Retrofit2Creater.TimeoutConfig(10 * 1000, 10 * 1000, 10 * 1000))
        .addInterceptor(intercept)
        .isLogEnable(CrashReporter.getInstance().isLogEnabled())
        .build(ProductBannerApi::class.java)

    private val converter: MockDataSource = MockDataSource()

    override fun getBannerProducts(): Observable<List<BannerProductVm>> {
        return Observable.defer(BannerProductCall(this))
            .map(BannerProductListMapper)
            .map(BannerProductVmConverter)
    }

}
