/*
 * Forwards any error from a password-change code request to the sender's onCodeError handler.
 */
package com.u17173.challenge.page.user.account.captcha

import io.reactivex.functions.Consumer

internal class ModifyPasswordErrorConsumer(private val sender: ModifyPasswordCaptchaSender) : Consumer<Throwable> {

    override fun accept(e: Throwable) {
        sender.onCodeError(e)
    }

}
