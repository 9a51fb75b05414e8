/*
 * Second step of a mobile change: once the unbind result arrives, it is flatMapped into a bind
 * request for the new mobile, using the presenter user's uid and domain.
 */
package com.u17173.challenge.page.user.account.mobile.modify

import com.evnolin.android.component.passport.data.model.Result
import io.reactivex.Observable
import io.reactivex.functions.Function

internal class BindAfterUnbindFunction(
    private val presenter: MobileModifyPresenter,
    private val mobile: String,
    private val captcha: String
) : Function<Result<Any>, Observable<Result<Any>>> {
    @Throws(Exception::class)
    override fun apply(it: Result<Any>): Observable<Result<Any>> {
        // 绑定新的手机号
        return presenter.service.bindMobile(
            presenter.user.uid,
            mobile,
            presenter.user.domain,
            captcha
        )
    }
}
