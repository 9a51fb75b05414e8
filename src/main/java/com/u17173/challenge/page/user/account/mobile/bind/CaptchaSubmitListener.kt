/*
 * On click, reads the mobile number held by the captcha controller and the typed captcha. It
 * passes both to the presenter's submitMobile only when neither is empty.
 */
package com.u17173.challenge.page.user.account.mobile.bind

import android.text.TextUtils
import android.view.View
import android.widget.EditText
import com.u17173.android.component.tracker.ClickTracker
import com.u17173.challenge.R

class CaptchaSubmitListener(private val activity: MobileBindActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        ClickTracker.trackView(v)
        val phone: String? = activity.captchaController.mobile
        val smsCode = activity.findViewById<EditText>(R.id.etCaptcha).text.toString()
        // An empty phone or code returns silently without feedback. That early return is what
        // keeps the phone!! below from throwing.
        if (TextUtils.isEmpty(phone)) {
            return
        }
        if (TextUtils.isEmpty(smsCode)) {
            return
        }
        activity.presenter!!.submitMobile(phone!!, smsCode)
    }
}
