/*
 * Stateless shared consumer that logs a stream error and does nothing else.
 */
package com.u17173.challenge.page.circle.guide

import com.u17173.challenge.log.ErrorLogger
import io.reactivex.functions.Consumer

object ErrorLogHandler : Consumer<Throwable> {

    override fun accept(t: Throwable) {
        ErrorLogger.log(t)
    }
}
