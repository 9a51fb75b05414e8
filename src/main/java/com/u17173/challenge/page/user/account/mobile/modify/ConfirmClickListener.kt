/*
 * Handles the confirm tap: it tracks the click, reads the mobile from the countdown controller and
 * the captcha from its field, shows a toast on empty input, and otherwise asks the presenter to
 * change the mobile.
 */
package com.u17173.challenge.page.user.account.mobile.modify

import android.text.TextUtils
import android.view.View
import com.u17173.android.component.tracker.ClickTracker
import com.u17173.challenge.base.toast.ToastHelper
import kotlinx.android.synthetic.main.user_activity_mobile_modify.*

/**
 * 确认修改按钮的回调
 */
internal class ConfirmClickListener(
    private val activity: MobileModifyActivity
) : View.OnClickListener {
    override fun onClick(view: View?) {
        ClickTracker.trackView(view)
        // 获取手机号
        val mobile = activity.captchaController!!.mobile
        // 获取验证码
        val captcha = activity.etCaptcha!!.text.toString()

        // 非空验证
        if (TextUtils.isEmpty(mobile)) {
            ToastHelper.show("手机号不能为空")
            return
        }
        if (TextUtils.isEmpty(captcha)) {
            ToastHelper.show("验证码不能为空")
            return
        }

        // The mobile!! assertion holds here because isEmpty already returned true for null.
        activity.presenter!!.changeMobile(mobile!!, captcha)
    }
}
