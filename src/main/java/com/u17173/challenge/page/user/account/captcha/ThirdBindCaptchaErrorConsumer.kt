/*
 * Forwards any error from a third-party bind code request to the sender's onCodeError handler.
 */
package com.u17173.challenge.page.user.account.captcha

import io.reactivex.functions.Consumer

internal class ThirdBindCaptchaErrorConsumer(private val sender: ThirdBindCaptchaSender) : Consumer<Throwable> {

    override fun accept(e: Throwable) {
        sender.onCodeError(e)
    }

}
