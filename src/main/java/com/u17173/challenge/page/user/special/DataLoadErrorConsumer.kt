/*
 * Handles a failed load: it reports the throwable to the crash reporter, tells the presenter the
 * load failed, and then writes the error to the log.
 */
package com.u17173.challenge.page.user.special

import com.u17173.challenge.base.report.ErrorReporter
import com.u17173.challenge.log.ErrorLogger
import io.reactivex.functions.Consumer

/**
 * 加载失败回调
 */
class DataLoadErrorConsumer(private val presenter: InteractiveListPresenter) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        ErrorReporter.getCrashReporter().report(t)
        presenter.failLoad()
        ErrorLogger.log(t)
    }

}
