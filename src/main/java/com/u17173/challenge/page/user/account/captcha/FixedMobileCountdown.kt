/*
 * Captcha countdown for a mobile number fixed at construction. getChallengeInput simply returns
 * that number instead of reading any input field, and the rest of the behaviour comes from
 * CaptchaBase.
 */
package com.u17173.challenge.page.user.account.captcha

import android.content.Context
import android.widget.TextView
import com.u17173.passport.controller.captcha.CaptchaBase
import com.u17173.passport.controller.captcha.mobile.MobileCaptcha

/**
 * 验证码倒计时
 *
 * @property mobile 需要绑定的手机号
 */
class FixedMobileCountdown(
        context: Context,
        tvFetchCaptcha: TextView,
        sender: MobileCaptcha,
        private val mobile: String) : CaptchaBase(context, tvFetchCaptcha, sender) {

    override fun getChallengeInput(): String? {
        return mobile
    }

}
