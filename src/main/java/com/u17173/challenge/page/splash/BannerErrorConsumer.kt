/*
 * Handles a failed or timed-out ad request by leaving the splash through the presenter.
 */
package com.u17173.challenge.page.splash

import io.reactivex.functions.Consumer

internal class BannerErrorConsumer(private val presenter: SplashPresenter) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        presenter.proceed()
    }
}
