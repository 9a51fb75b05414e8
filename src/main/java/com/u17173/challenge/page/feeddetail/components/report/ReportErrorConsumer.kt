/*
 * Error handler for reply report submissions: logs the throwable and leaves the dialog open.
 */
package com.u17173.challenge.page.feeddetail.components.report

import com.u17173.challenge.log.ErrorLogger
import io.reactivex.functions.Consumer

internal object ReportErrorConsumer: Consumer<Throwable> {
    override fun accept(e: Throwable) {
        ErrorLogger.log(e)
    }

}
