/*
 * Error handler for login chains. It drops the local session before logging the throwable.
 */
package com.u17173.challenge.page.user.login

import com.u17173.challenge.log.ErrorLogger
import com.u17173.challenge.data.DataManager

import io.reactivex.functions.Consumer

/**
 * 处理登录错误的业务逻辑。
 * 1. 清除本地用户 session
 * 2. 记录错误日志
 */
object LoginErrorConsumer : Consumer<Throwable> {

    override fun accept(throwable: Throwable) {
        // Clearing happens first, so a failed login leaves no partial session behind.
        DataManager.getInstance().clearSession()
        ErrorLogger.log(throwable)
    }
}
