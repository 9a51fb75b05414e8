/*
 * Passes the MobileMessage from a bind-mobile code request to the sender's onCodeReceived, on the
 * main thread the sender's chain switches to.
 */
package com.u17173.challenge.page.user.account.captcha

import com.evnolin.android.component.passport.data.model.MobileMessage
import io.reactivex.functions.Consumer

internal class BindMobileCaptchaSuccessConsumer(private val sender: BindMobileCaptchaSender) : Consumer<MobileMessage> {

    override fun accept(message: MobileMessage) {
        sender.onCodeReceived(message)
    }

}
