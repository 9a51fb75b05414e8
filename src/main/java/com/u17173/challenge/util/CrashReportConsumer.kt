/*
 * Reusable RxJava error handler that forwards every throwable it receives to the crash reporter.
 */
package com.u17173.challenge.util

import com.u17173.challenge.base.report.ErrorReporter
import io.reactivex.functions.Consumer

internal object CrashReportConsumer : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        ErrorReporter.getCrashReporter().report(throwable)
    }
}
