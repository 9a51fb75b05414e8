/*
 * Enables the confirm button only while the digest of the typed text equals the code hash held by
 * the activity's SMS sender. All the work happens in onTextChanged; the other two callbacks are
 * empty.
 */
package com.u17173.challenge.page.user.account.mobile.bind

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.Button
import com.evnolin.android.component.common.util.digest.DigestUtil
import com.u17173.challenge.R

class ConfirmButtonWatcher(private val activity: MobileBindActivity) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val hash = activity.smsSender.codeHash
        // With no hash available yet, the button stays disabled whatever is typed.
        if (TextUtils.isEmpty(hash)) {
            activity.findViewById<Button>(R.id.btnConfirm).isEnabled = false
            return
        }
        // Only digests are compared, so the button is re-evaluated on every edit and any change
        // that breaks the match disables it again.
        val hashedInput = DigestUtil.digest(s.toString())
        if (hashedInput != hash) {
            activity.findViewById<Button>(R.id.btnConfirm).isEnabled = false
        } else {
            activity.findViewById<Button>(R.id.btnConfirm).isEnabled = true
        }
    }
}
