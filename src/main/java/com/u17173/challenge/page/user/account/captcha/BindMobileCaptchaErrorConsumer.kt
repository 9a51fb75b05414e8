/*
 * Forwards any error from a bind-mobile code request to the sender's onCodeError handler.
 */
package com.u17173.challenge.page.user.account.captcha

import io.reactivex.functions.Consumer

internal class BindMobileCaptchaErrorConsumer(private val sender: BindMobileCaptchaSender) : Consumer<Throwable> {

    override fun accept(e: Throwable) {
        sender.onCodeError(e)
    }

}
