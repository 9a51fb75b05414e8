/*
 * A single shared error consumer that reports each throwable it receives to ErrorReporter.
 */
package com.u17173.challenge.page.publish.create

import com.u17173.challenge.base.report.ErrorReporter
import io.reactivex.functions.Consumer

internal object ErrorLogger : Consumer<Throwable> {
    override fun accept(t: Throwable?) {
        ErrorReporter.getInstance().report(t)
    }
}
