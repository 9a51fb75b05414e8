/*
 * Rx error callback that sends every error from a subscription to the shared ErrorHandler.
 */
package com.u17173.challenge.page.user.home

import com.u17173.challenge.log.ErrorHandler
import io.reactivex.functions.Consumer

internal object ErrorConsumer: Consumer<Throwable> {
    override fun accept(t: Throwable) {
        logError(t)
    }

    private fun logError(e: Throwable) {
        // 统一的错误处理入口
        ErrorHandler.handle(e)
    }
}
