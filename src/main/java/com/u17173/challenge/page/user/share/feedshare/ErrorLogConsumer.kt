/*
 * Singleton Rx error consumer that hands each throwable, which may be null, to the shared
 * ErrorReporter instance.
 */
package com.u17173.challenge.page.user.share.feedshare

import com.u17173.challenge.base.report.ErrorReporter

import io.reactivex.functions.Consumer

internal object ErrorLogConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable?) {
        ErrorReporter.getInstance().report(t)
    }
}
