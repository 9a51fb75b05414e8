/*
 * RxJava mapping step that turns a banner-list Result into the bare list through
 * ResultUtils.getData.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.model.BaseBanner
import com.u17173.challenge.data.model.Result

import io.reactivex.functions.Function

internal object BannerListUnwrapper : Function<Result<List<BaseBanner>>, List<BaseBanner>> {
    override fun apply(it: Result<List<BaseBanner>>) = ResultUtils.getData(it)
}
