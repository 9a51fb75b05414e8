/*
 * Supplies items for the points-product carousel: createItem builds one ProductBannerHolder per
 * slot. Each holder inflates store_banner_item_product, loads its banner's imageUrl into the root
 * view, and opens the store when clicked.
 */
package com.u17173.challenge.page.user.home

import android.view.ViewGroup
import android.widget.ImageView
import com.evnolin.android.component.banner.BannerItem
import com.evnolin.android.component.banner.BannerItemCreator
import com.u17173.challenge.R
import com.u17173.challenge.data.viewmodel.BannerProductVm
import com.u17173.challenge.util.loadImageWithBg

/**
 * 我的-商店-积分商品上轮播图条目
 */
class ProductBannerCreator : BannerItemCreator {
    override fun createItem(parent: ViewGroup): BannerItem<*> {
        return ProductBannerHolder(parent)
    }

    /**
     * This is an inner class, so each holder keeps a reference to the creator that made it.
     */
    inner class ProductBannerHolder(mParent: ViewGroup) : BannerItem<BannerProductVm>(mParent) {

        init {
            // The listener is attached once at construction, so binding new banner data later does
            // not replace it.
            itemView.setOnClickListener(StoreEntryClickListener)
        }

        /**
         * itemView is cast to ImageView, so the layout's root must be an ImageView or the cast
         * throws.
         */
        override fun bindView() {
            (itemView as ImageView).loadImageWithBg(banner.imageUrl)
        }

        override fun getLayoutId(): Int {
            return R.layout.store_banner_item_product
        }

    }
}
