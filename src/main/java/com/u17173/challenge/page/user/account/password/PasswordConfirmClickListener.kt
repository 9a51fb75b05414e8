/*
 * Handles the password confirm tap: it records the click, shows a toast and stops when the
 * password field is empty, and otherwise passes the text to the presenter's modifyPassword. No
 * length or content check happens here beyond emptiness.
 */
package com.u17173.challenge.page.user.account.password

import android.text.TextUtils
import android.view.View
import android.widget.EditText
import com.u17173.android.component.tracker.ClickTracker
import com.u17173.challenge.R
import com.u17173.challenge.base.toast.ToastHelper

class PasswordConfirmClickListener(private val activity: UserPasswordModifyActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        ClickTracker.trackView(view)

        val password = activity.findViewById<EditText>(R.id.etPassword).text.toString()
        if (TextUtils.isEmpty(password)) {
            ToastHelper.show("密码不能为空")
            return
        }

        activity.presenter!!.modifyPassword(password)
    }
}
