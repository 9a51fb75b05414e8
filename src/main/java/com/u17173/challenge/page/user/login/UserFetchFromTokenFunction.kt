/*
 * Ignores the received Token and returns LoginHelper.fetchCurrentUser(). The Token emission only
 * orders the user fetch after it.
 */
package com.u17173.challenge.page.user.login

import com.evnolin.android.component.passport.data.model.Token
import com.u17173.challenge.data.model.User
import io.reactivex.Observable
import io.reactivex.functions.Function

/**
 * 拿到 Token 后获取用户信息
 */
object UserFetchFromTokenFunction : Function<Token, Observable<User>> {
    override fun apply(t: Token): Observable<User> {
        return LoginHelper.fetchCurrentUser()
    }
}
