/*
 * Reads old_mobile_captcha from the launching intent, returning null when the extra is absent; the
 * result is passed to the unbind request.
 */
package com.u17173.challenge.page.user.account.mobile.modify

/**
 * 获取旧手机号对应的短语验证码的回调
 */
internal class OldCaptchaProvider(
    private val presenter: MobileModifyPresenter
) : Function0<String?> {
    override fun invoke(): String? {
        return presenter.view.activity.intent.getStringExtra("old_mobile_captcha")
    }
}
