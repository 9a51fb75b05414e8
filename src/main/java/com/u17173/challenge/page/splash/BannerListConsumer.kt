/*
 * Takes the ad list from the request: only the first banner is kept and loaded, and an empty list
 * leaves the splash at once.
 */
package com.u17173.challenge.page.splash

import com.u17173.challenge.data.model.BaseBanner
import io.reactivex.functions.Consumer

internal class BannerListConsumer(private val presenter: SplashPresenter) : Consumer<List<BaseBanner>> {
    override fun accept(list: List<BaseBanner>) {
        if (list.isEmpty()) {
            presenter.proceed()
            return
        }

        presenter.mAd = list[0]
        presenter.loadAd(presenter.mAd)
    }
}
