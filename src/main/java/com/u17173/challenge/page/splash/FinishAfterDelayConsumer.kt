/*
 * Runs when the minimum-display delay ends: it routes onward, then closes the splash screen.
 */
package com.u17173.challenge.page.splash

import io.reactivex.functions.Consumer

internal class FinishAfterDelayConsumer(private val presenter: SplashPresenter) : Consumer<Long> {
    override fun accept(tick: Long) {
        presenter.navigateToMain()
        presenter.mView.activity.finish()
    }
}
