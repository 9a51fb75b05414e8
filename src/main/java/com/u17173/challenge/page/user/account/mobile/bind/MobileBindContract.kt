/*
 * Declares the view and presenter contract for the mobile binding screen, which MobileBindActivity
 * implements and consumes.
 */
package com.u17173.challenge.page.user.account.mobile.bind

import com.evnolin.android.arch.base.mvp.SmartPresenter
import com.evnolin.android.component.passport.data.model.ThirdInfo
import com.u17173.challenge.data.model.User
import com.u17173.challenge.page.user.AccountView

interface MobileBindContract {

    interface MobileBindView : AccountView {}

    interface Presenter : SmartPresenter {

        val type: Int

        val canSkip: Boolean

        /**
         * When this is non-null and type is 1 or 2, MobileBindActivity.finish passes it to
         * LoginHelper.
         */
        val user: User?

        val thirdInfo: ThirdInfo?

        val isTokenValid: Boolean
        fun read(): Boolean

        fun submitMobile(mobile: String, captcha: String)

        fun onConfirmed()

    }

}
