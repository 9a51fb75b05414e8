/*
 * Error handler for the countdown ticker; passes each throwable on to ErrorHandler.handle.
 */
package com.u17173.challenge.page.challenge.trailer

import com.u17173.challenge.log.ErrorHandler
import io.reactivex.functions.Consumer

internal object CountDownErrorConsumer : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        logError(throwable)
    }

    private fun logError(e: Throwable) {
        ErrorHandler.handle(e)
    }
}
