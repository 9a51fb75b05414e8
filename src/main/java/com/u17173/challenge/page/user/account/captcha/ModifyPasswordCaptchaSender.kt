/*
 * Requests a verification code for changing the password. requestCode fetches a session on the io
 * scheduler, flatMaps into ModifyPasswordCaptchaFunction and switches to the main thread. It then
 * reports through ModifyPasswordSuccessConsumer or ModifyPasswordErrorConsumer to the
 * MobileCaptchaBase callbacks.
 */
package com.u17173.challenge.page.user.account.captcha

import com.evnolin.android.arch.base.mvp.SmartView
import com.evnolin.android.component.passport.data.PassportDataManager
import com.evnolin.android.component.passport.data.PassportService
import com.u17173.passport.controller.captcha.mobile.MobileCaptchaBase
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ModifyPasswordCaptchaSender(
        private val view: SmartView,
        val service: PassportService = PassportDataManager.getInstance().passportService) : MobileCaptchaBase() {

    override fun requestCode(mobile: String,
                             ticket: String,
                             randStr: String,
                             txCaptchaAppId: String) {
        // The subscription is bound to the view through disposeOnDestroy, which
        // BindMobileCaptchaSender and ThirdBindCaptchaSender, having no view, do not do.
        service.sessionId
                .subscribeOn(Schedulers.io())
                .flatMap(ModifyPasswordCaptchaFunction(this, mobile, ticket, randStr, txCaptchaAppId))
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(view.disposeOnDestroy())
                .subscribe(ModifyPasswordSuccessConsumer(this), ModifyPasswordErrorConsumer(this))
    }

}
