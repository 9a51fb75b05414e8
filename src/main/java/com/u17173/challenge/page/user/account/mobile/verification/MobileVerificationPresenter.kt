/*
 * Reads the flow type and the user from the activity's intent and, once a captcha is verified,
 * routes onward with it. Type 1 opens the mobile modify page and type 2 opens the password modify
 * page.
 */
package com.u17173.challenge.page.user.account.mobile.verification

import com.evnolin.android.component.passport.data.model.User
import com.u17173.challenge.router.AppRouter

class MobileVerificationPresenter(private val mView: MobileVerificationContract.View) :
    MobileVerificationContract.Presenter {

    /**
     * Defaults to 1 when the intent has no type extra.
     */
    val mType by lazy {
        mView.activity.intent.getIntExtra("type", 1)
    }

    val mUser: User by lazy {
        mView.activity.intent.getParcelableExtra<User>("user")
    }

    override val type: Int get() = mType

    override val user: User get() = mUser

    override fun start() {
    }

    override fun verifyCaptcha(captcha: String) {
        // Any type other than 1 or 2 falls through, and nothing happens.
        when (mType) {
            1 -> navigateToNextStep(captcha)
            2 -> navigateToResetPassword(captcha)
        }
    }

    private fun navigateToResetPassword(s: String) {
        AppRouter.PasswordModifyRouter.open(mUser, s)
    }

    private fun navigateToNextStep(s: String) {
        AppRouter.MobileModifyRouter.open(user, s)
    }
}
