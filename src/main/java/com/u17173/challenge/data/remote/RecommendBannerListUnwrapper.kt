/*
 * Unwraps the banner list from its Result through ResultUtils.getData. The return type is
 * nullable, but RxJava 2 map turns a null return into an error.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.model.RecommendBanner
import com.u17173.challenge.data.model.Result
import io.reactivex.functions.Function

internal object RecommendBannerListUnwrapper : Function<Result<List<RecommendBanner>>, List<RecommendBanner>?> {

    override fun apply(it: Result<List<RecommendBanner>>): List<RecommendBanner>? {
        return ResultUtils.getData(it)
    }

}
