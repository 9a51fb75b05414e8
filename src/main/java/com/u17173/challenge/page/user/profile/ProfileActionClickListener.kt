/*
 * Handles a click by recording the view with ClickTracker and then calling triggerGenderDialog on
 * the activity.
 */
package com.u17173.challenge.page.user.profile

import android.view.View
import com.u17173.android.component.tracker.ClickTracker

class ProfileActionClickListener(private val activity: UserProfileActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        ClickTracker.trackView(v)
        activity.triggerGenderDialog()
    }
}
