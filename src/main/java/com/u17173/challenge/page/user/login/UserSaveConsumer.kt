/*
 * Pairs the fetched user with presenter.token for LoginHelper.onLoginSuccess. The !! throws if no
 * earlier step, such as LoginTokenConsumer, stored a token.
 */
package com.u17173.challenge.page.user.login

import com.evnolin.android.component.passport.data.model.Token
import com.u17173.challenge.data.model.User
import io.reactivex.functions.Consumer

class UserSaveConsumer(private val presenter: LoginPresenter) : Consumer<User> {
    override fun accept(user: User) {
        val token: Token = presenter.token!!
        LoginHelper.onLoginSuccess(token, user)
    }
}
