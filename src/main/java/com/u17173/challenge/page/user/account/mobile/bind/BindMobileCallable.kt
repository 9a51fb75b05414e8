/*
 * Wraps the bind-mobile request in a Callable, so the observable is built from the presenter's
 * service, token and domain only when call runs, not when the object is constructed.
 */
package com.u17173.challenge.page.user.account.mobile.bind

import com.evnolin.android.component.passport.data.model.Result
import com.u17173.passport.controller.session.PassportSessionHelper
import io.reactivex.Observable
import java.util.concurrent.Callable

/**
 * 绑定手机号的请求
 */
internal class BindMobileCallable(
    private val presenter: MobileBindPresenter,
    private val mobile: String,
    private val captcha: String
) : Callable<Observable<Result<Any>>> {
    @Throws(Exception::class)
    override fun call(): Observable<Result<Any>> {
        // The token is turned into a session by PassportSessionHelper, and the arguments go in the
        // order session, mobile, domain, captcha.
        return presenter.service.bindMobile(
            PassportSessionHelper.sessionOf(presenter.token),
            mobile,
            presenter.domain,
            captcha
        )
    }
}
