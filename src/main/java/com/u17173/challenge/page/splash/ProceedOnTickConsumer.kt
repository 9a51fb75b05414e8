/*
 * When the router retry timer fires, tries leaving the splash again.
 */
package com.u17173.challenge.page.splash

import io.reactivex.functions.Consumer

internal class ProceedOnTickConsumer(private val presenter: SplashPresenter) : Consumer<Long> {
    override fun accept(tick: Long) {
        presenter.proceed()
    }
}
