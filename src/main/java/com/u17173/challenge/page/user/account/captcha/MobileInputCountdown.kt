/*
 * Captcha countdown whose mobile number is typed into an EditText. getChallengeInput reads the
 * field and rejects empty or non-11-character input with a toast and a null result. Otherwise it
 * records the number in mobile before returning it.
 */
package com.u17173.challenge.page.user.account.captcha

import android.content.Context
import android.text.TextUtils
import android.widget.EditText
import android.widget.TextView
import com.u17173.challenge.base.toast.ToastHelper
import com.u17173.passport.controller.captcha.CaptchaBase
import com.u17173.passport.controller.captcha.mobile.MobileCaptcha

class MobileInputCountdown(
        context: Context,
        private val mobileInput: EditText,
        tvFetchCaptcha: TextView,
        sender: MobileCaptcha) : CaptchaBase(context, tvFetchCaptcha, sender) {

    /**
     * 需要绑定的手机号
     */
    var mobile: String? = null
        private set

    override fun getChallengeInput(): String? {
        val mobile = mobileInput.text.toString()
        if (TextUtils.isEmpty(mobile)) {
            ToastHelper.show("手机号不能为空")
            return null
        }
        // Only the length is checked. A 10-character entry is rejected, while any 11 characters
        // pass, digits or not.
        if (mobile.length != 11) {
            ToastHelper.show("手机号必须为11位")
            return null
        }
        // mobile keeps the last accepted value; a rejected entry leaves it unchanged, and it stays
        // null until one entry passes.
        this.mobile = mobile
        return mobile
    }

}
