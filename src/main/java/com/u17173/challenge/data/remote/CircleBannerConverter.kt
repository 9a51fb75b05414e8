/*
 * Map step that converts a raw ArrayList of CircleBanner models into a CircleBannerList using
 * CircleBannerMapper.convertBanners.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.mapper.CircleBannerList
import com.u17173.challenge.data.model.CircleBanner

internal object CircleBannerConverter : io.reactivex.functions.Function<ArrayList<CircleBanner>, CircleBannerList> {

    override fun apply(it: ArrayList<CircleBanner>): CircleBannerList {
        return com.u17173.challenge.data.mapper.CircleBannerMapper.convertBanners(it)
    }
}
