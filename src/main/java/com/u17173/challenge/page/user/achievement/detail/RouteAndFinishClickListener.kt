/*
 * On click, tracks the view, opens the edit-profile route, then finishes the detail activity; the
 * route is opened before finishing.
 */
package com.u17173.challenge.page.user.achievement.detail

import android.view.View
import com.u17173.android.component.tracker.ClickTracker
import com.u17173.challenge.router.AppRouter

internal class RouteAndFinishClickListener(private val activity: AchieveDetailActivity) :
    View.OnClickListener {
    override fun onClick(v: View) {
        ClickTracker.trackView(v)
        AppRouter.EditProfileRouter.open()
        activity.finish()
    }
}
