/*
 * Requests a verification code for binding a mobile number to the account identified by uid.
 * requestCode first fetches a session, then flatMaps into BindMobileCaptchaFunction. It delivers
 * the MobileMessage or the error to the MobileCaptchaBase callbacks through the two BindMobile
 * consumers.
 */
package com.u17173.challenge.page.user.account.captcha

import com.evnolin.android.component.passport.data.PassportDataManager
import com.evnolin.android.component.passport.data.PassportService
import com.u17173.passport.controller.captcha.mobile.MobileCaptchaBase
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 验证码发送器
 */
class BindMobileCaptchaSender(
        val uid: String,
        val service: PassportService = PassportDataManager.getInstance().passportService) : MobileCaptchaBase() {

    override fun requestCode(mobile: String,
                             ticket: String,
                             randStr: String,
                             txCaptchaAppId: String) {
        // The session fetch and code request run on Schedulers.io(). Delivery is moved to the main
        // thread before reaching onCodeReceived or onCodeError.
        service.sessionId
                .subscribeOn(Schedulers.io())
                .flatMap(BindMobileCaptchaFunction(this, mobile, ticket, randStr, txCaptchaAppId))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(BindMobileCaptchaSuccessConsumer(this), BindMobileCaptchaErrorConsumer(this))
    }

}
