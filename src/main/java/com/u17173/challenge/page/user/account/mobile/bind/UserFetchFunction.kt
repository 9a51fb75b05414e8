/*
 * Ignores the incoming Token and returns LoginHelper.fetchCurrentUser(). In the third-party bind
 * chain it runs only after the token's cookie has been saved.
 */
package com.u17173.challenge.page.user.account.mobile.bind

import com.evnolin.android.component.passport.data.model.Token
import com.u17173.challenge.data.model.User
import com.u17173.challenge.page.user.login.LoginHelper
import io.reactivex.Observable
import io.reactivex.functions.Function

object UserFetchFunction : Function<Token, Observable<User>> {
    override fun apply(t: Token): Observable<User> {
        return LoginHelper.fetchCurrentUser()
    }
}
