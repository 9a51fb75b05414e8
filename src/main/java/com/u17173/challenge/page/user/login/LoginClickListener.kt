/*
 * Starts a login from the submit button in whichever mode the activity is in. Mobile mode
 * validates the phone number and captcha; the other mode validates the account and password. The
 * validated values then go to the presenter.
 */
package com.u17173.challenge.page.user.login

import android.view.View
import android.widget.EditText
import com.u17173.android.component.tracker.ClickTracker
import com.u17173.challenge.R
import com.u17173.passport.controller.validator.InputValidator

class LoginClickListener(
    private val activity: LoginActivity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        ClickTracker.trackView(v)
        // InputValidator signals bad input by throwing IllegalArgumentException, and the catch
        // below aborts the attempt without calling the presenter, so one invalid field stops the
        // whole login.
        try {
            if (activity.isMobileMode) {
                val mobile = InputValidator.validateMobile(activity.findViewById<EditText>(R.id.etMobile))
                // The captcha is validated together with mSmsSender.codeHash, the value held by
                // the activity's SMS sender, not on the typed text alone.
                val captcha = InputValidator.validateCaptcha(
                    activity.findViewById<EditText>(R.id.etCaptcha),
                    activity.mSmsSender.codeHash
                )
                // presenter is nullable; with no presenter the validated values are dropped
                // without any login call.
                activity.presenter?.loginByMobile(mobile, captcha)
            } else {
                val account = InputValidator.validateAccount(activity.findViewById<EditText>(R.id.etAccount))
                val password = InputValidator.validatePassword(activity.findViewById<EditText>(R.id.etPassword))
                activity.presenter?.loginByAccount(account, password)
            }
        } catch (e: IllegalArgumentException) {
        }
    }
}
