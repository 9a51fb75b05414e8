/*
 * Keeps the confirm button enabled only while the password field has text, and re-evaluates this
 * on every change.
 */
package com.u17173.challenge.page.user.account.password

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.Button
import com.u17173.challenge.R

class PasswordTextWatcher(private val activity: UserPasswordModifyActivity) : TextWatcher {

    override fun afterTextChanged(editable: Editable?) {
    }

    override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
        // Null and empty both count as empty, so clearing the field disables the button again.
        if (TextUtils.isEmpty(sequence)) {
            activity.findViewById<Button>(R.id.btnConfirm).isEnabled = false
        } else {
            activity.findViewById<Button>(R.id.btnConfirm).isEnabled = true
        }
    }
}
