/*
 * Second step of ThirdBindCaptchaSender's chain. For the Session emitted by the session-id call,
 * it requests a mobile code for third-party binding. It sends the sender's platform, the mobile
 * and captcha values captured at construction, and the session's sid.
 */
package com.u17173.challenge.page.user.account.captcha

import com.evnolin.android.component.passport.data.model.MobileMessage
import com.evnolin.android.component.passport.data.model.Session
import io.reactivex.Observable
import io.reactivex.functions.Function

internal class ThirdBindCaptchaFunction(
        private val sender: ThirdBindCaptchaSender,
        private val mobile: String,
        private val ticket: String,
        private val randStr: String,
        private val txCaptchaAppId: String
) : Function<Session, Observable<MobileMessage>> {

    override fun apply(session: Session): Observable<MobileMessage> {
        return sender.service.getThirdBindMobileCaptcha(
                sender.platform,
                mobile,
                ticket,
                randStr,
                txCaptchaAppId,
                session.sid)
    }

}
