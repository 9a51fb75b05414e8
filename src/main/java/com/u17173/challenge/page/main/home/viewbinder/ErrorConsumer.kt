/*
 * Passes each throwable it receives to ErrorLogger; the subscribe-icon click stream uses it as its
 * error handler.
 */
package com.u17173.challenge.page.main.home.viewbinder

import com.u17173.challenge.log.ErrorLogger
import io.reactivex.functions.Consumer

/**
 * 统一错误处理
 *
 */
internal object ErrorConsumer : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        ErrorLogger.log(e)
    }

}
