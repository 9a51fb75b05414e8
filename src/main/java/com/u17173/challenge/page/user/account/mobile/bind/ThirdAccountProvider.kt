/*
 * Reads has_third_account from the launching intent, defaulting to true when the extra is missing.
 */
package com.u17173.challenge.page.user.account.mobile.bind

/**
 * 获取是否有第三方登录账号的回调
 */
internal class ThirdAccountProvider(
    private val presenter: MobileBindPresenter
) : Function0<Boolean> {
    override fun invoke(): Boolean {
        return presenter.view.activity.intent.getBooleanExtra("has_third_account", true)
    }
}
