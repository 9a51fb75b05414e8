/*
 * Handles taps on a whole high point row: it records the click with ClickTracker, then opens the
 * challenge page for the id of the holder's currently bound item.
 */
package com.u17173.challenge.page.challenge.home.highpoint.viewbinder

import android.view.View
import com.u17173.android.component.tracker.ClickTracker
import com.u17173.challenge.router.AppRouter.ChallengeRoutes

/**
 * 首页 HighPoint 列表项的点击监听.
 */
internal class HighPointItemClickListener(
    private val holder: ChallengeHighPointViewBinder.ViewHolder
) : View.OnClickListener {

    override fun onClick(v: View?) {
        ClickTracker.trackView(v)
        ChallengeRoutes.open(holder.itemData.id)
    }
}
