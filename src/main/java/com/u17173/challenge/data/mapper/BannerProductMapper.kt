/*
 * Maps each banner product, in order, to a banner view model: the image comes from the banner's
 * source, and the id, title, point cost and detail link come from the nested product.
 */
package com.u17173.challenge.data.mapper

import com.u17173.challenge.data.model.BannerProduct
import com.u17173.challenge.data.viewmodel.BannerProductVm

object BannerProductMapper {

    fun toBannerVms(products: List<BannerProduct>): List<BannerProductVm> {
        return products.map { product ->
            BannerProductVm().apply {
                id = product.product.id
                title = product.product.title
                imageUrl = product.source
                pointDesc = "${product.product.point}积分兑"
                productDetailUrl = product.product.productUrl
            }

        }
    }
}
