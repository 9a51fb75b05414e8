/*
 * Handles a failed later-page load: the error is logged and reported as a crash, then the
 * presenter is told the load failed.
 */
package com.u17173.challenge.page.circle.home.handpick

import com.u17173.challenge.base.report.ErrorReporter
import com.u17173.challenge.log.ErrorLogger
import io.reactivex.functions.Consumer

internal class HandpickPageErrorConsumer(private val presenter: HandpickPresenter) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        ErrorLogger.log(throwable)
        ErrorReporter.getCrashReporter().report(throwable)

        presenter.notifyLoadFail()
    }

}
