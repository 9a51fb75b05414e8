package com.u17173.challenge.util

import com.u17173.challenge.base.report.ErrorReporter
import io.reactivex.functions.Consumer

internal object ErrorConsumer2 : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        ErrorReporter.getCrashReporter().report(throwable)
    }
}
