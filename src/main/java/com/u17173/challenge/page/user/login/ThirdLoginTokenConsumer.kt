/*
 * Keeps the Token from the third-party login on the presenter so a later step in the same chain
 * can read it.
 */
package com.u17173.challenge.page.user.login

import com.evnolin.android.component.passport.data.model.Token

import io.reactivex.functions.Consumer

/**
 * 设置本地的 Token
 */
class ThirdLoginTokenConsumer(private val presenter: ThirdLoginChildPresenter) : Consumer<Token> {

    override fun accept(t: Token) {
        // LoginWithTokenConsumer reads this value after the user fetch.
        presenter.token = t
    }

}
