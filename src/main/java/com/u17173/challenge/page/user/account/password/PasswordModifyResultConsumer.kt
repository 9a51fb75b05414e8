/*
 * Runs after a successful password change: it shows a toast, finishes the mobile verification
 * activity if the app still finds it by name, and then finishes the password page itself.
 */
package com.u17173.challenge.page.user.account.password

import com.evnolin.android.arch.base.app.Smart
import com.evnolin.android.component.passport.data.model.Result
import com.u17173.challenge.base.toast.ToastHelper
import io.reactivex.functions.Consumer

class PasswordModifyResultConsumer(private val presenter: UserPasswordModifyPresenter) : Consumer<Result<Any>> {

    override fun accept(result: Result<Any>) {
        ToastHelper.show("密码修改成功")
        // 成功关闭手机验证界面
        Smart.getApp().findActivityByName("MobileVerificationActivity")?.finish()
        presenter.mView.activity.finish()
    }
}
