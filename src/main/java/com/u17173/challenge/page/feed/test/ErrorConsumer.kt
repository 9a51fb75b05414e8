/*
 * Forwards every Throwable it receives to ErrorLogger.log, for use as an RxJava error callback.
 */
package com.u17173.challenge.page.feed.test

import com.u17173.challenge.log.ErrorLogger

import io.reactivex.functions.Consumer

internal object ErrorConsumer : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        ErrorLogger.log(e)
    }
}
