/*
 * Shows each countdown tick on the skip label and leaves the splash once the countdown ends or
 * fails.
 */
package com.u17173.challenge.page.splash

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class CountdownObserver internal constructor(private val presenter: SplashPresenter) : Observer<Any> {
    fun showCountdown(seconds: Long) {
        presenter.mView.showSkipCountdown(seconds.toInt())
    }

    override fun onComplete() {
        presenter.proceed()
    }

    override fun onError(e: Throwable) {
        presenter.proceed()
    }

    override fun onNext(t: Any) {
        showCountdown((t as Number).toLong())
    }

    /**
     * Stored so that skipping or tapping the ad can dispose the countdown.
     */
    override fun onSubscribe(d: Disposable) {
        presenter.mDisposable = d
    }

}
