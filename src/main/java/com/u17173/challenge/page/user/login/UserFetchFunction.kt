/*
 * Ignores the received Login and returns LoginHelper.fetchCurrentUser(). The Login emission only
 * orders the user fetch after the login.
 */
package com.u17173.challenge.page.user.login

import com.evnolin.android.component.passport.data.model.Login
import com.u17173.challenge.data.model.User
import io.reactivex.Observable
import io.reactivex.functions.Function

/**
 * 登录后获取用户信息
 */
object UserFetchFunction : Function<Login, Observable<User>> {
    override fun apply(t: Login): Observable<User> {
        return LoginHelper.fetchCurrentUser()
    }
}
