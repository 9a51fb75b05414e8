/*
 * Handles the confirm tap by recording the click and then rejecting an empty captcha, or one whose
 * digest differs from the sender's codeHash, with a toast. Otherwise it hands the raw captcha to
 * the presenter, so the presenter only receives codes whose digest matches.
 */
package com.u17173.challenge.page.user.account.mobile.verification

import android.text.TextUtils
import android.view.View
import android.widget.EditText
import com.evnolin.android.component.common.util.digest.DigestUtil
import com.u17173.android.component.tracker.ClickTracker
import com.u17173.challenge.R
import com.u17173.challenge.base.toast.ToastHelper

class ConfirmClickListener(private val activity: MobileVerificationActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        ClickTracker.trackView(view)

        val captcha = activity.findViewById<EditText>(R.id.etCaptcha).text.toString()
        if (TextUtils.isEmpty(captcha)) {
            ToastHelper.show("验证码不能为空")
            return
        }

        val marking = DigestUtil.digest(captcha)
        if (marking != activity.mSmsSender.codeHash) {
            ToastHelper.show("验证码不正确")
            return
        }

        activity.presenter!!.verifyCaptcha(captcha)
    }
}
