/*
 * Pairs a login view that can show and hide a loading dialog with a presenter that reacts to the
 * login button.
 */
package com.u17173.challenge.page.user.login

import com.evnolin.android.arch.base.mvp.SmartPresenter
import com.evnolin.android.arch.base.mvp.SmartView

interface InternalTestLoginContract {
    interface LoginView : SmartView {
        fun showLoading()
        fun hideLoading()
    }

    interface Presenter : SmartPresenter {
        fun onLoginClick()
    }
}
