/*
 * Passes each received error, which may be null here, to ErrorLogger and nothing more.
 */
package com.u17173.challenge.page.user.checkin

import com.u17173.challenge.log.ErrorLogger
import io.reactivex.functions.Consumer

/**
 * 封禁用户错误
 *
 */
internal object BanErrorConsumer : Consumer<Throwable> {
    override fun accept(e: Throwable?) {
        ErrorLogger.log(e)
    }
}
