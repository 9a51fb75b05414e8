/*
 * Records the tap, asks the activity to show the account login form, then moves input focus into
 * the account field so typing can start there.
 */
package com.u17173.challenge.page.user.login

import android.view.View
import android.widget.EditText
import com.u17173.android.component.tracker.ClickTracker
import com.u17173.challenge.R

class AccountFocusClickListener(
    private val activity: LoginActivity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        ClickTracker.trackView(v)
        activity.showAccountLogin()
        val etAccont = activity.findViewById<EditText>(R.id.etAccount)
        etAccont.requestFocus()
    }
}
