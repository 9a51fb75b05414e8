/*
 * Stores the token of an emitted Login on the presenter; it is the Login-typed counterpart of
 * TokenSaveConsumer.
 */
package com.u17173.challenge.page.user.login

import com.evnolin.android.component.passport.data.model.Login
import io.reactivex.functions.Consumer

/**
 * 保存登录的 Token.
 */
class LoginTokenConsumer(private val presenter: LoginPresenter) : Consumer<Login> {
    override fun accept(login: Login) {
        presenter.token = login.token
    }
}
