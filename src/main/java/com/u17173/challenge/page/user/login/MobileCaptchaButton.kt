/*
 * Connects a fetch-captcha text view to a mobile captcha sender through CaptchaBase, and supplies
 * the phone number from the given field as the challenge input.
 */
package com.u17173.challenge.page.user.login

import android.content.Context
import android.widget.EditText
import android.widget.TextView
import com.u17173.passport.controller.captcha.CaptchaBase
import com.u17173.passport.controller.captcha.mobile.MobileCaptcha
import com.u17173.passport.controller.validator.InputValidator

class MobileCaptchaButton(
    context: Context,
    tvFetchCaptcha: TextView,
    sender: MobileCaptcha,
    mEtMobile: EditText
) : CaptchaBase(context, tvFetchCaptcha, sender) {

    private val mobileField = mEtMobile;

    /**
     * Returns null instead of throwing when the number fails InputValidator, so an invalid number
     * reaches the caller as no input.
     */
    override fun getChallengeInput(): String? {
        var mobile: String? = null;
        try {
            mobile = InputValidator.validateMobile(mobileField);
        } catch (e: IllegalArgumentException) {
            return null;
        }
        return mobile;
    }

}
