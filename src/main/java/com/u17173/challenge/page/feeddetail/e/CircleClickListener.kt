/*
 * Handles a tap on a circle entry: it records the clicked view with the tracker, then opens the
 * circle whose id the holder carries at that moment.
 */
package com.u17173.challenge.page.feeddetail.e

import android.view.View
import com.u17173.android.component.tracker.ClickTracker
import com.u17173.challenge.data.viewmodel.FeedDetailVm
import com.u17173.challenge.router.AppRouter

internal class CircleClickListener(private val viewHolder: CircleViewHolder) : View.OnClickListener {
    override fun onClick(view: View) {
        ClickTracker.trackView(view)
        AppRouter.CircleRouter.openCircle((viewHolder.subItemData as FeedDetailVm.CircleVm).id)
    }
}
