/*
 * RxJava error callback that passes each received Throwable to ErrorLogger and does nothing else.
 */
package com.u17173.challenge.page.user.account

import com.u17173.challenge.log.ErrorLogger
import io.reactivex.functions.Consumer

internal object ErrorLogConsumer : Consumer<Throwable> {

    override fun accept(e: Throwable) {
        ErrorLogger.log(e)
    }

}
