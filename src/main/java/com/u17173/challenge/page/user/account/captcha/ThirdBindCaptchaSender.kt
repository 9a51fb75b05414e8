/*
 * Requests a verification code for binding a mobile number during third-party binding for the
 * given platform. requestCode fetches a session on the io scheduler, flatMaps into
 * ThirdBindCaptchaFunction, then delivers the MobileMessage or error on the main thread. Both
 * outcomes reach the MobileCaptchaBase callbacks through the two ThirdBind consumers.
 */
package com.u17173.challenge.page.user.account.captcha

import com.evnolin.android.component.passport.data.PassportDataManager
import com.evnolin.android.component.passport.data.PassportService
import com.u17173.passport.controller.captcha.mobile.MobileCaptchaBase
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ThirdBindCaptchaSender(
        val platform: String,
        val service: PassportService = PassportDataManager.getInstance().passportService) : MobileCaptchaBase() {

    override fun requestCode(mobile: String,
                             ticket: String,
                             randStr: String,
                             txCaptchaAppId: String) {
        service.sessionId
                .subscribeOn(Schedulers.io())
                .flatMap(ThirdBindCaptchaFunction(this, mobile, ticket, randStr, txCaptchaAppId))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ThirdBindCaptchaSuccessConsumer(this), ThirdBindCaptchaErrorConsumer(this))
    }

}
