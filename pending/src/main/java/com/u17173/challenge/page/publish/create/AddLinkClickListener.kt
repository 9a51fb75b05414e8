/*
 * Logs a tap on the add-link control and opens film selection for the activity's current circle,
 * passing that circle's id and title.
 */
package com.u17173.challenge.page.publish.create

import android.view.View
import com.u17173.android.component.tracker.ClickTracker
import com.u17173.challenge.router.AppRouter

internal class AddLinkClickListener(private val activity: PublishCreateActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        ClickTracker.trackView(view)
        // When there is no create-info model or it has no circle, nothing is routed, but the tap
        // is still logged.
        if (activity.publishCreateInfoModel?.circle != null) {
            AppRouter.FilmRoute.chooseFilm(
                activity.publishCreateInfoModel!!.circle.id,
                activity.publishCreateInfoModel!!.circle.title
            )
        }
    }
}
