/*
 * Error callback for the detail load: it reports the throwable to CrashReporter, puts the
 * presenter into its load-failed state, and then logs the error.
 */
package com.u17173.challenge.page.mix

import com.u17173.challenge.base.report.CrashReporter
import com.u17173.challenge.log.ErrorLogger
import io.reactivex.functions.Consumer

internal class LoadFailureConsumer(private val presenter: MixDetailPresenter) : Consumer<Throwable> {

    override fun accept(e: Throwable) {
        CrashReporter.getInstance().report(e)
        presenter.handleLoadFailure()
        ErrorLogger.log(e)
    }
}
