/*
 * On a click, records the view with ClickTracker, then finishes the profile activity together with
 * the activities below it in its task that share its affinity.
 */
package com.u17173.challenge.page.user.profile

import android.view.View
import androidx.core.app.ActivityCompat
import com.u17173.android.component.tracker.ClickTracker

internal class FinishAffinityClickListener(private val activity: UserProfileActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        ClickTracker.trackView(v)
        ActivityCompat.finishAffinity(activity)
    }
}
