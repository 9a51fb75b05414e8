/*
 * Enables the confirm button only when the typed captcha, run through DigestUtil.digest, equals
 * the hash held by the activity's SMS sender. The check runs on every text change and reads
 * codeHash fresh each time, so a hash that appears later takes effect on the next keystroke.
 */
package com.u17173.challenge.page.user.account.mobile.verification

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.Button
import com.evnolin.android.component.common.util.digest.DigestUtil
import com.u17173.challenge.R

class CaptchaTextWatcher(private val activity: MobileVerificationActivity) : TextWatcher {

    override fun afterTextChanged(editable: Editable?) {
    }

    override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
        // With no hash to compare against, the button is kept disabled whatever is typed.
        val marking = activity.mSmsSender.codeHash

        if (TextUtils.isEmpty(marking)) {
            activity.findViewById<Button>(R.id.btnConfirm).isEnabled = false
        } else {
            val captcha = sequence.toString()
            val result = DigestUtil.digest(captcha)
            if (result != marking) {
                activity.findViewById<Button>(R.id.btnConfirm).isEnabled = false
            } else {
                activity.findViewById<Button>(R.id.btnConfirm).isEnabled = true
            }
        }
    }
}
