/*
 * Forwards errors raised during cache clearing to the ErrorReporter singleton without changing the
 * screen.
 */
package com.u17173.challenge.page.user.settings

import com.u17173.challenge.base.report.ErrorReporter
import io.reactivex.functions.Consumer

/**
 * 清除缓存时出错
 */
internal object ClearCacheErrorConsumer : Consumer<Throwable> {

    override fun accept(throwable: Throwable) {
        ErrorReporter.getInstance().report(throwable)
    }
}
