/*
 * Records the click first, then opens the circle whose id is read from the fragment's
 * hotRankCircleId at the moment of the click.
 */
package com.u17173.challenge.page.challenge.home

import android.view.View
import com.u17173.android.component.tracker.ClickTracker
import com.u17173.challenge.router.AppRouter

class FragmentRouteClickListener(private val fragment: ChallengeHomeFragment) : View.OnClickListener {

    override fun onClick(view: View) {
        ClickTracker.trackView(view)

        AppRouter.CircleRouter.openCircle(fragment.hotRankCircleId, AppRouter.CircleRouter.VALUE_CHALLENGE)
    }

}
