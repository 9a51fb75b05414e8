/*
 * Handles a tap on the reply counter by recording the click and opening the parent feed's page by
 * its id.
 */
package com.u17173.challenge.page.feed.viewholder.cards

import android.view.View
import com.u17173.android.component.tracker.ClickTracker
import com.u17173.challenge.data.viewmodel.FeedVm
import com.u17173.challenge.router.AppRouter

internal class ReplyClickListener(private val owner: CountViewHolder) : View.OnClickListener {
    override fun onClick(view: View) {
        ClickTracker.trackView(view)

        val parentViewHolder = owner.parentViewHolder
        val parentItemData = parentViewHolder.itemData
        // If the parent is not a FeedVm, the tap does nothing beyond the tracking call.
        if (parentItemData is FeedVm) {
            AppRouter.FeedRouter.openFeed(parentItemData.id)
        }
    }
}
