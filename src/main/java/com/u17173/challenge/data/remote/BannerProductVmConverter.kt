/*
 * Map step that turns a list of BannerProduct models into view models by delegating to
 * BannerProductMapper.toBannerVms.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.model.BannerProduct
import com.u17173.challenge.data.viewmodel.BannerProductVm

internal object BannerProductVmConverter : io.reactivex.functions.Function<List<BannerProduct>, List<BannerProductVm>> {

    override fun apply(it: List<BannerProduct>): List<BannerProductVm> {
        return com.u17173.challenge.data.mapper.BannerProductMapper.toBannerVms(it)
    }
}
