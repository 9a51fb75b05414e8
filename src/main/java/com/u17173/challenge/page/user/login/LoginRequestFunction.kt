/*
 * RxJava function that turns an emitted captcha ticket into the login request Observable from
 * presenter.mService. It combines the ticket with credentials and captcha fields fixed at
 * construction. Because it returns an Observable, it fits a flatMap step.
 */
package com.u17173.challenge.page.user.login

import com.evnolin.android.component.passport.data.model.Login
import io.reactivex.Observable
import io.reactivex.functions.Function

/**
 * 进行登录请求
 */
class LoginRequestFunction(
        private val presenter: LoginPresenter,
        private val account: String,
        private val password: String,
        private val randStr: String,
        private val appId: String,
        private val clientKey: String
) : Function<String, Observable<Login>> {

    override fun apply(ticket: String): Observable<Login> {
        return presenter.mService.login(account, password, ticket, randStr, appId, clientKey)
    }
}
