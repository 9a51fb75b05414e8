/*
 * Passes stream errors to ErrorLogger; the presenter uses it as the error path of the hot search
 * request.
 */
package com.u17173.challenge.page.search.input

import io.reactivex.functions.Consumer

internal object ErrorLogConsumer : Consumer<Throwable> {
    override fun accept(e: Throwable?) {
        com.u17173.challenge.log.ErrorLogger.log(e)
    }
}
