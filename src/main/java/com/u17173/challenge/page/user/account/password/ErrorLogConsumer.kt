/*
 * Error handler for Rx subscriptions that passes each throwable to ErrorLogger.
 */
package com.u17173.challenge.page.user.account.password

import com.u17173.challenge.log.ErrorLogger
import io.reactivex.functions.Consumer

object ErrorLogConsumer : Consumer<Throwable> {

    override fun accept(throwable: Throwable) {
        ErrorLogger.log(throwable)
    }
}
