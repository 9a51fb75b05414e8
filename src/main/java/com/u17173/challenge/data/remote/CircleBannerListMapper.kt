/*
 * Map step that strips the Result wrapper from a circle-banner ArrayList through
 * ResultUtils.getData. It keeps the concrete ArrayList type that CircleBannerConverter accepts.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.model.CircleBanner

internal object CircleBannerListMapper : io.reactivex.functions.Function<com.u17173.challenge.data.model.Result<ArrayList<CircleBanner>>, ArrayList<CircleBanner>> {

    override fun apply(it: com.u17173.challenge.data.model.Result<ArrayList<CircleBanner>>): ArrayList<CircleBanner> {
        return com.u17173.challenge.data.remote.ResultUtils.getData(it)
    }
}
