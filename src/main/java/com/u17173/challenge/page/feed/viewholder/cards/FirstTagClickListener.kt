/*
 * Tracks the clicked view with ClickTracker, then opens the circle for the first tag of the
 * holder's bound item.
 */
package com.u17173.challenge.page.feed.viewholder.cards

import android.view.View

import com.u17173.android.component.tracker.ClickTracker
import com.u17173.challenge.router.AppRouter

internal class FirstTagClickListener(
        val holder: TagViewHolder
) : View.OnClickListener {

    override fun onClick(v: View) {
        ClickTracker.trackView(v)
        // Needs at least one tag on the bound item.
        AppRouter.CircleRouter.openCircle(holder.subItemData.tags[0].id)
    }
}
