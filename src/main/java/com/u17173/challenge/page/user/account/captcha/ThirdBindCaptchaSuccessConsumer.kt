/*
 * Hands the MobileMessage from a third-party bind code request to the sender's onCodeReceived, on
 * the main thread the chain switches to.
 */
package com.u17173.challenge.page.user.account.captcha

import com.evnolin.android.component.passport.data.model.MobileMessage
import io.reactivex.functions.Consumer

internal class ThirdBindCaptchaSuccessConsumer(private val sender: ThirdBindCaptchaSender) : Consumer<MobileMessage> {

    override fun accept(message: MobileMessage) {
        sender.onCodeReceived(message)
    }

}
