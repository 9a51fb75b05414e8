/*
 * Requests a bind-mobile verification code for a User object already held, identified by user.uid.
 * requestCode fetches a session on the io scheduler, flatMaps into UserBindCaptchaFunction and
 * moves to the main thread. It binds the subscription to the view with disposeOnDestroy and
 * reports through the UserBind success and error consumers to the MobileCaptchaBase callbacks.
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
 * 已登录用户获取绑定验证码专用类
 */
class UserBindCaptchaSender(
        private val view: SmartView,
        val user: User,
        val service: PassportService = PassportDataManager.getInstance().passportService) : MobileCaptchaBase() {

    /**
     * Parameters are nullable here and reach getBindMobileCaptcha without any check in this class.
     */
    override fun requestCode(mobile: String?,
                             ticket: String?,
                             randStr: String?,
                             txCaptchaAppId: String?) {
        service.sessionId
                .subscribeOn(Schedulers.io())
                .flatMap(UserBindCaptchaFunction(this, mobile, ticket, randStr, txCaptchaAppId))
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(view.disposeOnDestroy())
                .subscribe(UserBindCaptchaSuccessConsumer(this), UserBindCaptchaErrorConsumer(this))
    }

}
