/*
 * Given the fetched user, hides the keyboard, passes the user to LoginHelper.handleLoginResult,
 * then finishes the login activity, so finishing always comes last.
 */
package com.u17173.challenge.page.user.login

import com.u17173.challenge.data.model.User
import io.reactivex.functions.Consumer

/**
 * 用户完成登录后, 处理登录结果并关闭页面
 */
class UserLoginFinishConsumer(private val presenter: LoginPresenter) : Consumer<User> {
    override fun accept(user: User) {
        presenter.mView.hideKeyboard()
        LoginHelper.handleLoginResult(user)
        presenter.mView.activity.finish()
    }
}
