/*
 * Handles a successful forced bind: it hides loading, posts the bound mobile on the bus, lets the
 * presenter finish with success, and may then open profile editing.
 */
package com.u17173.challenge.page.user.account.mobile.bind

import com.evnolin.android.arch.base.bus.SmartBus
import com.evnolin.android.component.passport.data.model.Result
import com.u17173.challenge.router.AppRouter
import io.reactivex.functions.Consumer

/**
 * 强制绑定手机号成功的回调
 */
internal class ForceBindSuccessConsumer(
    private val presenter: MobileBindPresenter,
    private val mobile: String
) : Consumer<Result<Any>> {
    @Throws(Exception::class)
    override fun accept(result: Result<Any>) {
        presenter.view.hideLoading()

        // 发送消息
        SmartBus.get().post("user_force_bind_mobile", mobile)
        presenter.finishWithSuccess()
        // Only type 4 goes on to the profile editor, after finishWithSuccess has already run.
        if(presenter.type == 4) {
            AppRouter.EditProfileRouter.open()
        }
    }
}
