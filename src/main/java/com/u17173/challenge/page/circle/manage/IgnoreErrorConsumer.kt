/*
 * Logs an error and nothing more, so save failures show the user nothing.
 */
package com.u17173.challenge.page.circle.manage

import com.u17173.challenge.log.ErrorLogger
import io.reactivex.functions.Consumer

/**
 * 什么都不处理，只记录错误下
 */
internal object IgnoreErrorConsumer : Consumer<Throwable> {

    override fun accept(e: Throwable) {
        ErrorLogger.log(e)
    }

}
