/*
 * Handles a failed feed deletion by reporting the error to the crash reporter and writing it to
 * the error log. No message is shown to the user.
 */
package com.u17173.challenge.feed.action

import com.u17173.challenge.base.report.ErrorReporter
import com.u17173.challenge.log.ErrorLogger
import io.reactivex.functions.Consumer

/**
 * 删除动态失败回调
 */
internal object RemoveFeedErrorConsumer : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        ErrorReporter.getCrashReporter().report(e)
        ErrorLogger.log(e)
    }
}
