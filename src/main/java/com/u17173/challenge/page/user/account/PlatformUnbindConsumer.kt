/*
 * Success callback for an unbind request. It removes the platform from the presenter's current
 * user when one is loaded, shows the platform as unbound and toasts success. The result's contents
 * are not read.
 */
package com.u17173.challenge.page.user.account

import com.evnolin.android.component.passport.data.model.Result
import com.u17173.challenge.base.toast.ToastHelper
import io.reactivex.functions.Consumer

internal class PlatformUnbindConsumer<T>(
        private val presenter: UserAccountManagerPresenter,
        private val platform: String
) : Consumer<Result<T>> {

    override fun accept(result: Result<T>) {
        presenter.getCurrentUser()?.removePlatform(platform)
        presenter.showUnbound(platform)
        ToastHelper.show("解绑定成功")
    }

}
