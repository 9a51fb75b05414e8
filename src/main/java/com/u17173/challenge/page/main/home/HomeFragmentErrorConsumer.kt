/*
 * Error handler for home-page Rx streams: it stops the fragment's refreshing indicator and hides
 * its loading view.
 */
package com.u17173.challenge.page.main.home

import io.reactivex.functions.Consumer

internal class HomeFragmentErrorConsumer(private val homeFragment: HomeFragment) :
    Consumer<Throwable> {
  override fun accept(t: Throwable?) {
    homeFragment.setRefreshing(false)
    homeFragment.hideLoading()
  }
}
