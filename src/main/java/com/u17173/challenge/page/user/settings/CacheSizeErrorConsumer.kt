/*
 * Sends errors raised while the cache size is looked up to the ErrorReporter singleton, leaving
 * the screen unchanged.
 */
package com.u17173.challenge.page.user.settings

import com.u17173.challenge.base.report.ErrorReporter
import io.reactivex.functions.Consumer

/**
 * 获取缓存大小时出错
 */
internal object CacheSizeErrorConsumer : Consumer<Throwable> {

    override fun accept(throwable: Throwable) {
        ErrorReporter.getInstance().report(throwable)
    }
}
