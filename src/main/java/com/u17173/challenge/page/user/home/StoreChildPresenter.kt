/*
 * Loads banner products for the store child page and shows them in the view. Errors from the
 * request go to ErrorConsumer. start runs the fetch, and an RxBus event on the banner refresh tag
 * calls start again to reload. The subscription is passed through the view's disposeOnDestroy
 * converter.
 */
package com.u17173.challenge.page.user.home

import com.evnolin.android.arch.base.page.SmartTransformer
import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.annotation.Tag
import com.hwangjr.rxbus.thread.EventThread
import com.u17173.challenge.data.DataManager
import com.u17173.challenge.data.StoreService

/**
 * 商店子页
 */
class StoreChildPresenter(
        private val mView: StoreChildContract.StoreChildView,
        private val mStoreService: StoreService = DataManager.getInstance().storeService
): StoreChildContract.Presenter {

    override fun start() {
        mStoreService.getBannerProducts()
                .compose(SmartTransformer.applySchedulers())
                .`as`(mView.disposeOnDestroy())
                .subscribe({
                    mView.showBannerProducts(it)
                }, ErrorConsumer)
    }

    @Subscribe(tags = [(Tag("user_refresh_product_banner"))], thread = EventThread.MAIN_THREAD)
    /**
     * The payload is ignored; any event on this tag reloads the banners.
     */
    fun onRefresh(any: Any) {
        start()
    }
}
