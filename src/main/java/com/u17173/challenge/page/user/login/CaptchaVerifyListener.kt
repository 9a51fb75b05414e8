/*
 * Turns the captcha SDK's JSON result into either a password login call or a failure toast. The
 * account and password are captured at construction, so each attempt needs a listener built with
 * the credentials being submitted.
 */
package com.u17173.challenge.page.user.login

import com.tencent.captchasdk.TCaptchaVerifyListener
import com.u17173.passport.controller.toast.ToastManager
import org.json.JSONException
import org.json.JSONObject

/**
 * 验证码回调时会通知到该类中
 */
class CaptchaVerifyListener(
        private val presenter: LoginPresenter,
        private val account: String,
        private val password: String
) : TCaptchaVerifyListener {

    override fun onVerifyCallback(jsonObject: JSONObject) {
        try {
            // A missing key makes getInt or getString throw JSONException, which is only printed
            // below, so neither the login nor the toast follows.
            val ret = jsonObject.getInt("ret")
            if (ret == 0) {
                // 验证成功后, 使用返回的 ticket 和 randStr 作为参数传入登录请求中
                val ticket = jsonObject.getString("ticket")
                val randStr = jsonObject.getString("randstr")
                val appId = jsonObject.getString("appid")
                presenter.loginByPassword(account, password, randStr, ticket, appId)
            } else if (ret == -1001) {
                ToastManager.getInstance().show(presenter.mView.activity, "验证失败")
            } else {
                ToastManager.getInstance().show(presenter.mView.activity, "验证失败")
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
}
