/*
 * Handles taps on a today-latest row: it records the click, then opens the topic for the bound
 * item's id and passes a fixed label string.
 */
package com.u17173.challenge.page.challenge.home.component.viewbinder

import android.view.View
import com.u17173.android.component.tracker.ClickTracker
import com.u17173.challenge.router.AppRouter

internal class TodayLatestClickListener(private val viewHolder: ChallengeTodayLatestViewBinder.ViewHolder) : View.OnClickListener {

    override fun onClick(v: View?) {
        ClickTracker.trackView(v)
        AppRouter.ChallengeRoutes.openTopic(viewHolder.itemData.id, "进行中的主题")
    }
}
