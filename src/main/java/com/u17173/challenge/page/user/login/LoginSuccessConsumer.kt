/*
 * Final step of the screen's own login chains. It hides the keyboard, routes through
 * handleLoginResult, and finishes the login activity.
 */
package com.u17173.challenge.page.user.login

import com.u17173.challenge.data.model.User

import io.reactivex.functions.Consumer

/**
 * 处理登录成功的业务逻辑。
 * 1. 隐藏键盘
 * 2. 根据条件跳转页面或发送登录广播
 * 3. 关闭当前页面
 */
class LoginSuccessConsumer(
        private val presenter: LoginPresenter) :
        Consumer<User> {

    override fun accept(user: User) {
        presenter.mView.hideKeyboard()
        LoginHelper.handleLoginResult(user)
        // The activity is finished after routing, so any screen opened by handleLoginResult starts
        // before this one closes.
        presenter.mView.activity.finish()
    }
}
