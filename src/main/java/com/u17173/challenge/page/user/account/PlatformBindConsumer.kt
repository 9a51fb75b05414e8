/*
 * Success callback for a third-party bind request. It reaches the account presenter through the
 * ThirdPartyAuthListener it holds. It adds the platform to the current user if one is loaded,
 * shows the platform as bound and toasts success. The result's contents are not read.
 */
package com.u17173.challenge.page.user.account

import com.evnolin.android.component.passport.data.model.Result
import com.u17173.challenge.base.toast.ToastHelper
import io.reactivex.functions.Consumer

internal class PlatformBindConsumer<T>(
        private val presenter: ThirdPartyAuthListener,
        private val platform: String
) : Consumer<Result<T>> {

    override fun accept(result: Result<T>) {
        presenter.presenter.getCurrentUser()?.addPlatform(platform)
        presenter.presenter.showBound(platform)
        ToastHelper.show("绑定成功")
    }

}
