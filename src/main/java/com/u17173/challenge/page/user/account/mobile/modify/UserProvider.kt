/*
 * Reads the user parcelable from the launching intent; the presenter caches the result through its
 * lazy user property.
 */
package com.u17173.challenge.page.user.account.mobile.modify

import com.evnolin.android.component.passport.data.model.User

/**
 * 获取用户信息
 */
internal class UserProvider(
    private val presenter: MobileModifyPresenter
) : Function0<User> {
    override fun invoke(): User {
        return presenter.view.activity.intent.getParcelableExtra("user")
    }
}
