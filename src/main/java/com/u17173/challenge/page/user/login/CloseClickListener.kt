/*
 * Records the tap on the close control, then finishes the login activity to leave the screen.
 */
package com.u17173.challenge.page.user.login

import android.view.View
import com.u17173.android.component.tracker.ClickTracker

class CloseClickListener(
    private val activity: LoginActivity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        ClickTracker.trackView(v)
        activity.finish()
    }
}
