/*
 * Passes each received Throwable to ErrorLogger.log, while the main-page consumers use
 * ErrorReporter.
 */
package com.u17173.challenge.page.main.home

import com.u17173.challenge.log.ErrorLogger
import io.reactivex.functions.Consumer

object HomeErrorLogConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        ErrorLogger.log(t)
    }
}
