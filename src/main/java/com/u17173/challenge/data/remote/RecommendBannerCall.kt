/*
 * Callable for Observable.defer that builds the homepage banner request from the owning
 * UserRemoteClient's API on each call, so each subscription makes its own request.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.model.RecommendBanner
import com.u17173.challenge.data.model.Result
import io.reactivex.Observable
import java.util.concurrent.Callable

internal class RecommendBannerCall(private val owner: UserRemoteClient) :
    Callable<Observable<Result<List<RecommendBanner>>>> {

    override fun call(): Observable<Result<List<RecommendBanner>>> {
        return UserRemoteClient.getApi(owner).getHomepageBanners()
    }

}
