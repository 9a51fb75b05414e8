/*
 * Shows the first banner of a recommend-banner view model on the home view. An empty banner list
 * leaves the view unchanged.
 */
package com.u17173.challenge.page.main.home

import com.u17173.challenge.data.viewmodel.RecommendBannerVm
import io.reactivex.functions.Consumer

internal class RecommendBannerConsumer(private val presenter: HomePresenter) :
    Consumer<RecommendBannerVm> {
  override fun accept(recommendBannerVm: RecommendBannerVm?) {
    // A null view model throws here through the non-null assertion.
    if (recommendBannerVm!!.banners.size > 0) {
      presenter.view.showBanner(recommendBannerVm.banners[0])
    }
  }
}
