/*
 * Handles a failed forced bind by logging the error and hiding the loading view; unlike the normal
 * bind error path, the session is not cleared.
 */
package com.u17173.challenge.page.user.account.mobile.bind

import com.u17173.challenge.log.ErrorLogger
import io.reactivex.functions.Consumer

/**
 * 强制绑定手机号失败的回调
 */
internal class ForceBindErrorConsumer(
    private val presenter: MobileBindPresenter
) : Consumer<Throwable> {
    @Throws(Exception::class)
    override fun accept(e: Throwable) {
        ErrorLogger.log(e)
        presenter.view.hideLoading()
    }
}
