/*
 * Records the click with the tracker before dismissing the achievement dialog it was created for.
 */
package com.u17173.challenge.page.user.achievement.dialog

import android.view.View
import com.u17173.android.component.tracker.ClickTracker

internal class DismissClickListener(private val fragment: AchieveDialogFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        ClickTracker.trackView(v)
        fragment.dismiss()
    }
}
