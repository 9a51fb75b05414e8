/*
 * Forwards any failure in the unbind-captcha chain to the controller's onCodeError.
 */
package com.u17173.challenge.page.user.account.captcha

import io.reactivex.functions.Consumer

internal class UnbindCaptchaErrorConsumer(private val controller: MobileCaptchaController) : Consumer<Throwable> {

    override fun accept(throwable: Throwable) {
        controller.onCodeError(throwable)
    }
}
