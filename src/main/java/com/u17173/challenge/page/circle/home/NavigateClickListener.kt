/*
 * Logs the tapped view, then asks the app router to open search scoped to the activity's current
 * circle id.
 */
package com.u17173.challenge.page.circle.home

import com.u17173.android.component.tracker.ClickTracker
import com.u17173.challenge.router.AppRouter

internal class NavigateClickListener(private val activity: CircleHomeActivity) : android.view.View.OnClickListener {
    override fun onClick(view: android.view.View) {
        ClickTracker.trackView(view)
        AppRouter.SearchRouter.openInCircle(activity.circleId)
    }
}
