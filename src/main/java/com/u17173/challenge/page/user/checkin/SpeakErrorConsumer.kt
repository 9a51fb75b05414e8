/*
 * Passes each received error to ErrorLogger; unlike BanErrorConsumer, the parameter here is
 * non-null.
 */
package com.u17173.challenge.page.user.checkin

import com.u17173.challenge.log.ErrorLogger
import io.reactivex.functions.Consumer

/**
 * 用户禁言出错
 *
 */
internal object SpeakErrorConsumer : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        ErrorLogger.log(e)
    }
}
