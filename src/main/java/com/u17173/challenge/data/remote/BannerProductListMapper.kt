/*
 * Map step that strips the Result wrapper from a banner-product list through ResultUtils.getData
 * and returns a non-null list type.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.model.BannerProduct

internal object BannerProductListMapper : io.reactivex.functions.Function<com.u17173.challenge.data.model.Result<List<BannerProduct>>, List<BannerProduct>> {

    override fun apply(it: com.u17173.challenge.data.model.Result<List<BannerProduct>>): List<BannerProduct> {
        return com.u17173.challenge.data.remote.ResultUtils.getData(it)
    }
}
