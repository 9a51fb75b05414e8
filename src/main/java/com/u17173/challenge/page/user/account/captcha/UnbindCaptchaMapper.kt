/*
 * Flat-maps the session emitted by service.sessionId into the unbind-captcha request. It combines
 * the controller's user uid and domain with the values captured at requestCode time.
 */
package com.u17173.challenge.page.user.account.captcha

import com.evnolin.android.component.passport.data.model.MobileMessage
import com.evnolin.android.component.passport.data.model.Session
import io.reactivex.Observable
import io.reactivex.functions.Function

internal class UnbindCaptchaMapper(private val controller: MobileCaptchaController, private val mobile: String?, private val captcha: String?, private val bizType: String?) : Function<Session, Observable<MobileMessage>> {

    override fun apply(session: Session): Observable<MobileMessage> {
        // The session's sid is the last argument, so the request depends on the earlier session
        // call having succeeded.
        return controller.service.getUnbindMobileCaptcha(controller.user.uid, controller.user.domain, mobile, captcha, bizType, session.sid)
    }
}
