/*
 * Contract for mobile verification: the presenter supplies the user and the flow type that the
 * activity reads, and it receives the captcha once that captcha is verified.
 */
package com.u17173.challenge.page.user.account.mobile.verification

import com.evnolin.android.arch.base.mvp.SmartPresenter
import com.evnolin.android.arch.base.mvp.SmartView
import com.evnolin.android.component.passport.data.model.User

interface MobileVerificationContract {

    interface View : SmartView

    interface Presenter : SmartPresenter {

        val user: User

        val type: Int

        fun verifyCaptcha(captcha: String)
    }
}
