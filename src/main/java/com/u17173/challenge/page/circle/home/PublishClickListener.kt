/*
 * Logs the click, then, unless UserSession.needLogin() returns true, records a tracked event and
 * opens the publish page for the circle the presenter reports for its feed.
 */
package com.u17173.challenge.page.circle.home

import com.u17173.android.component.tracker.ClickTracker
import com.u17173.android.component.tracker.SmartTracker
import com.u17173.challenge.page.user.UserSession
import com.u17173.challenge.router.AppRouter
import com.u17173.challenge.util.trackClick

internal class PublishClickListener(private val activity: CircleHomeActivity) : android.view.View.OnClickListener {
    override fun onClick(view: android.view.View) {
        ClickTracker.trackView(view)
        // The id is null when the activity has no presenter, and it is passed on as null.
        val circleId: String? = activity.getPresenter()?.getCircleIdForFeed()
        if (!UserSession.needLogin()) {
            SmartTracker.getInstance().trackClick("圈子页发帖按钮")
            AppRouter.PublishRouter.openPublish(circleId)
        }
    }
}
