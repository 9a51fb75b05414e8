/*
 * Handles a tap on an ongoing-challenge row by recording the click with ClickTracker, then
 * navigating to the challenge whose id is on the holder's currently bound item.
 */
package com.u17173.challenge.page.circle.home.topic.list.viewbinder

import android.view.View

import com.u17173.android.component.tracker.ClickTracker
import com.u17173.challenge.router.AppRouter

class ChallengeItemClickListener(val holder: ChallengeOnGoingViewBinder.ViewHolder) : View.OnClickListener {
    override fun onClick(v: View) {
        ClickTracker.trackView(v)

        AppRouter.ChallengeRoutes.navigate(holder.itemData.id)
    }
}
