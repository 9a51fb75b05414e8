/*
 * Handles a failed load by logging the throwable through ErrorLogger, then telling the presenter
 * that the load failed.
 */
package com.u17173.challenge.page.circle.home.dynamics

import com.u17173.challenge.log.ErrorLogger
import io.reactivex.functions.Consumer

internal class ErrorRecoveryConsumer<T> (private val presenter: CircleDynamicsPresenter) :Consumer<Throwable> {

    override fun accept(e: Throwable) {
        ErrorLogger.log(e)
        presenter.notifyLoadFail()
    }
}
