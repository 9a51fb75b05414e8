/*
 * Applies LoginHelper.onLoginSuccess inside the third-party chain. It pairs the fetched user with
 * the token the presenter stored earlier.
 */
package com.u17173.challenge.page.user.login

import com.u17173.challenge.data.model.User

import io.reactivex.functions.Consumer

/**
 * 登录后续处理
 */
class LoginWithTokenConsumer(private val presenter: ThirdLoginChildPresenter) : Consumer<User> {

    override fun accept(user: User) {
        // The `!!` requires ThirdLoginTokenConsumer to have set presenter.token earlier in the
        // same chain. If it has not, this throws NullPointerException into the chain's error
        // consumer.
        LoginHelper.onLoginSuccess(presenter.token!!, user)
    }

}
