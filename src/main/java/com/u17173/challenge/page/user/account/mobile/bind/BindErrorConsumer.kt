/*
 * Handles a failed mobile bind as an RxJava error consumer: it first clears the stored session,
 * then hides the loading view, and only then logs the throwable.
 */
package com.u17173.challenge.page.user.account.mobile.bind

import com.u17173.challenge.log.ErrorLogger
import com.u17173.challenge.data.DataManager
import io.reactivex.functions.Consumer

/**
 * 绑定手机号失败的回调
 */
internal class BindErrorConsumer(
    private val presenter: MobileBindPresenter
) : Consumer<Throwable> {
    @Throws(Exception::class)
    override fun accept(e: Throwable) {
        //清除会话
        DataManager.getInstance().clearSession()
        presenter.view.hideLoading()
        ErrorLogger.log(e)
    }
}
