/*
 * Shared, stateless Rx error handler that only logs the throwable through ErrorLogger.
 */
package com.u17173.challenge.page.user.special

import com.u17173.challenge.log.ErrorLogger
import io.reactivex.functions.Consumer

object LogErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        ErrorLogger.log(t)
    }

}
