/*
 * Main-thread end of a successful third-party login. It dismisses loading, posts
 * "user_third_login_success" so the dialog presenter closes, and routes through handleLoginResult.
 */
package com.u17173.challenge.page.user.login

import com.evnolin.android.arch.base.bus.SmartBus
import com.u17173.challenge.data.model.User

import io.reactivex.functions.Consumer

class ThirdLoginSuccessConsumer(private val presenter: ThirdLoginChildPresenter) : Consumer<User> {

    override fun accept(t: User) {
        presenter.mView.dismissLoading()
        // Unlike LoginSuccessConsumer, it does not finish the host.
        SmartBus.get().post("user_third_login_success", "")
        LoginHelper.handleLoginResult(t)
    }

}
