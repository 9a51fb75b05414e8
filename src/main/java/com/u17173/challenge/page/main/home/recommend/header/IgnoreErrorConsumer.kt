/*
 * Accepts a Throwable and does nothing, so Rx errors are swallowed.
 */
package com.u17173.challenge.page.main.home.recommend.header

import io.reactivex.functions.Consumer

/**
 * 忽略错误
 */
internal object IgnoreErrorConsumer : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        // no-op
    }
}
