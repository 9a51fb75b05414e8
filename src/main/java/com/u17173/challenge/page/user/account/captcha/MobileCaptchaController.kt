/*
 * Requests a phone captcha for unbinding a mobile number. A session id is fetched on the IO
 * scheduler and turned into the captcha request. The result is delivered on the main thread and is
 * disposed when the view is destroyed. The outcome goes to the base class's onCodeReceived or
 * onCodeError.
 */
package com.u17173.challenge.page.user.account.captcha

import com.evnolin.android.arch.base.mvp.SmartView
import com.evnolin.android.component.passport.data.PassportDataManager
import com.evnolin.android.component.passport.data.PassportService
import com.evnolin.android.component.passport.data.model.User
import com.u17173.passport.controller.captcha.mobile.MobileCaptchaBase
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 获取手机验证码.
 */
class MobileCaptchaController(private val view: SmartView, internal val user: User, internal val service: PassportService = PassportDataManager.getInstance().passportService) : MobileCaptchaBase() {

    /**
     * Only mobile, captcha and bizType are passed on to UnbindCaptchaMapper, and user and service
     * are read from this controller.
     */
    override fun requestCode(countryCode: String?, mobile: String?, captcha: String?, bizType: String?) {
        service.sessionId
                .subscribeOn(Schedulers.io())
                .flatMap(UnbindCaptchaMapper(this, mobile, captcha, bizType))
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(view.disposeOnDestroy())
                .subscribe(
                        UnbindCaptchaSuccessConsumer(this),
                        UnbindCaptchaErrorConsumer(this)
                )
    }
}
