/*
 * Handles the toolbar back tap by recording the click with ClickTracker and then finishing the
 * account manager activity.
 */
package com.u17173.challenge.page.user.account

import android.view.View
import com.u17173.android.component.tracker.ClickTracker

class BackClickListener(
    private val activity: UserAccountManagerActivity
) : View.OnClickListener {
    override fun onClick(v: View) {
        ClickTracker.trackView(v)
        activity.finish()
    }
}
