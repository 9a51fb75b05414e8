/*
 * Reads the enable_skip flag from the launching intent, defaulting to false when the extra is
 * missing.
 */
package com.u17173.challenge.page.user.account.mobile.bind

/**
 * 获取跳过绑定可用的回调
 */
internal class SkipEnabledProvider(
    private val presenter: MobileBindPresenter
) : Function0<Boolean> {
    override fun invoke(): Boolean {
        return presenter.view.activity.intent.getBooleanExtra("enable_skip", false)
    }
}
