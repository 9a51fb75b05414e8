/*
 * Success callback for a user load. It switches the view to its content state, stores the user in
 * the presenter, then shows that user.
 */
package com.u17173.challenge.page.user.account

import com.evnolin.android.component.passport.data.model.User
import io.reactivex.functions.Consumer

internal class UserLoadConsumer<T>(private val presenter: UserAccountManagerPresenter) : Consumer<User> {

    override fun accept(user: User) {
        presenter.contractView.showContent()
        presenter.user = user
        presenter.contractView.showUser(user)
    }

}
