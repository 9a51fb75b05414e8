/*
 * Error handler for a profile refresh: it hides the view's loading indicator, then logs the
 * throwable through ErrorLogger, without closing the page.
 */
package com.u17173.challenge.page.user.profile

import com.u17173.challenge.log.ErrorLogger
import io.reactivex.functions.Consumer

internal class ProfileRefreshErrorConsumer(private val presenter: UserProfilePresenter) : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        presenter.mView.hideLoading()
        ErrorLogger.log(e)
    }
}
