/*
 * Stores an emitted Token on the presenter. It must run before UserSaveConsumer or
 * UserSaveAltConsumer, whose !! throws on a null token.
 */
package com.u17173.challenge.page.user.login

import com.evnolin.android.component.passport.data.model.Token
import io.reactivex.functions.Consumer

/**
 * 保存登录的 Token.
 */
class TokenSaveConsumer(private val presenter: LoginPresenter) : Consumer<Token> {
    override fun accept(token: Token) {
        presenter.token = token
    }
}
