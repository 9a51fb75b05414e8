/*
 * Closes the login dialog when the "user_third_login_success" bus event arrives.
 * ThirdLoginSuccessConsumer and the PassportNetworkException branch of ThirdLoginErrorConsumer
 * both post this event.
 */
package com.u17173.challenge.page.user.login

import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.annotation.Tag
import com.hwangjr.rxbus.thread.EventThread

class LoginDialogPresenter(private val mView: LoginDialogContract.LoginDialogView) : LoginDialogContract.Presenter {

    /**
     * Runs on the main thread and ignores the payload. The allowing-state-loss dismiss still works
     * after the host has saved its state.
     */
    @Subscribe(thread = EventThread.MAIN_THREAD, tags = [Tag("user_third_login_success")])
    fun onUserThirdLoginSuccess(result: Any) {
        mView.dismissAllowingStateLoss()
    }

    override fun start() {
    }

}
