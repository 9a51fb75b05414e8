/*
 * Defines the MVP pair for the login screen. The view adds hideKeyboard, and the presenter exposes
 * mobile-captcha and account-password login.
 */
package com.u17173.challenge.page.user.login

import com.evnolin.android.arch.base.mvp.SmartPresenter
import com.evnolin.android.arch.base.mvp.SmartView

/**
 * 登录页面协议。
 */
interface LoginContract {

    interface LoginView : SmartView {

        /**
         * Called by LoginSuccessConsumer before it routes away and finishes the activity.
         */
        fun hideKeyboard()

    }

    interface Presenter : SmartPresenter {

        /**
         * 通过手机账号登录
         */
        fun loginByMobile(mobile: String, captcha: String)

        /**
         * 通过普通账号登录
         */
        fun loginByAccount(account: String, password: String)

    }

}
