/*
 * Singleton RxJava error consumer: any error first clears the stored session, then the throwable,
 * possibly null, is passed to ErrorLogger.
 */
package com.u17173.challenge.page.user.login

import com.u17173.challenge.log.ErrorLogger
import com.u17173.challenge.data.DataManager
import io.reactivex.functions.Consumer

/**
 * 错误处理.
 */
object ErrorHandlerConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable?) {
        DataManager.getInstance().clearSession()
        ErrorLogger.log(t)
    }
}
