/*
 * After the new mobile is bound, it posts the mobile on the bus, closes this screen and any open
 * MobileVerificationActivity, then shows a toast and hides loading.
 */
package com.u17173.challenge.page.user.account.mobile.modify

import com.evnolin.android.arch.base.app.Smart
import com.evnolin.android.arch.base.bus.SmartBus
import com.evnolin.android.component.passport.data.model.Result
import com.u17173.challenge.base.toast.ToastHelper
import io.reactivex.functions.Consumer

internal class ModifySuccessConsumer(
    private val presenter: MobileModifyPresenter,
    private val mobile: String
) : Consumer<Result<Any>> {
    @Throws(Exception::class)
    override fun accept(result: Result<Any>) {
        // 发射更新手机号的事件
        SmartBus.get().post("user_modify_bind_mobile", mobile)

        // finish does not stop this method, so the steps below still run.
        presenter.view.activity.finish()

        // 关闭验证手机号的界面
        val verifyActivity = Smart.getApp().findActivityByName("MobileVerificationActivity")
        // If no verification screen is found, nothing is closed.
        verifyActivity?.finish()

        // 提示并隐藏加载框
        ToastHelper.show("手机号修改成功")
        presenter.view.hideLoading()
    }
}
