/*
 * Sends each received error to ErrorReporter; the consumer keeps no state and does nothing else.
 */
package com.u17173.challenge.page.main

import com.u17173.challenge.base.report.ErrorReporter
import io.reactivex.functions.Consumer

object MainSyncErrorConsumer : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        ErrorReporter.getInstance().report(e)
    }
}
