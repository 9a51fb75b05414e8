/*
 * Error handler for feed report submissions: logs the throwable and leaves the dialog open.
 */
package com.u17173.challenge.page.feeddetail.components.report

import io.reactivex.functions.Consumer
import com.u17173.challenge.log.ErrorLogger

internal object ReportErrorConsumerB: Consumer<Throwable> {
    override fun accept(e: Throwable) {
        ErrorLogger.log(e)
    }
}
