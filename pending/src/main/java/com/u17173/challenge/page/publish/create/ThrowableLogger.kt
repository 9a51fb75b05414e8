package com.u17173.challenge.page.publish.create

import com.u17173.challenge.base.log.ErrorReporter
import io.reactivex.functions.Consumer

internal object ThrowableLogger : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        ErrorReporter.instance().report(t)
    }
}
