/*
 * Wraps a list of BaseBanner items in a RecommendBannerVm through its constructor, for use as an
 * RxJava map step.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.model.BaseBanner
import com.u17173.challenge.data.viewmodel.RecommendBannerVm
import io.reactivex.functions.Function

internal object RecommendBannerMapper : Function<List<BaseBanner>, RecommendBannerVm> {
    override fun apply(it: List<BaseBanner>): RecommendBannerVm {
        return RecommendBannerVm(it)
    }
}
