/*
 * Click handler that records the tap, then opens the circle page using the circle id and title
 * from the activity's loaded create info.
 */
package com.u17173.challenge.page.publish.create

import android.view.View
import com.u17173.android.component.tracker.ClickTracker
import com.u17173.challenge.router.page.CircleRouter

class CircleClickListener(private val activity: PublishCreateActivity) :
    View.OnClickListener {
    override fun onClick(v: View) {
        ClickTracker.trackView(v)

        // Both !! calls throw if publishCreateInfoModel is still null, so this listener must only
        // fire after the create info has been set.
        CircleRouter.openCircle(activity.publishCreateInfoModel!!.circle.id,
                activity.publishCreateInfoModel!!.circle.title)
    }
}
