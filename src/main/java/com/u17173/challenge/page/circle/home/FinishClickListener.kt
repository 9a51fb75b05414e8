/*
 * Logs the tapped view with the click tracker, then closes the activity.
 */
package com.u17173.challenge.page.circle.home

import com.u17173.android.component.tracker.ClickTracker

internal class FinishClickListener(private val activity: CircleHomeActivity) : android.view.View.OnClickListener {
    override fun onClick(view: android.view.View) {
        ClickTracker.trackView(view)
        activity.finish()
    }
}
