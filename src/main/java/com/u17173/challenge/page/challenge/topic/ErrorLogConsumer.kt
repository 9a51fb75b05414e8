/*
 * Stateless singleton RxJava error handler that passes every Throwable it receives to the shared
 * ErrorReporter instance.
 */
package com.u17173.challenge.page.challenge.topic

import com.u17173.challenge.base.report.ErrorReporter
import io.reactivex.functions.Consumer

/**
 * 异常记录消费者.
 */
internal object ErrorLogConsumer : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        ErrorReporter.getInstance().report(e)
    }
}
