/*
 * On a successful bind, stores the returned user on the presenter, hides the loading view and
 * closes the current activity.
 */
package com.u17173.challenge.page.user.account.mobile.bind

import com.u17173.challenge.data.model.User
import io.reactivex.functions.Consumer

/**
 * 绑定手机号成功的回调
 */
internal class BindSuccessConsumer(
    private val presenter: MobileBindPresenter
): Consumer<User> {
    @Throws(Exception::class)
    override fun accept(user: User) {
        presenter.user = user
        presenter.view.hideLoading()
        presenter.view.activity.finish()
    }
}
