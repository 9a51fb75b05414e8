/*
 * Records the tap on the more button, then hands the owner and the clicked view to
 * CountViewHolder.handleMoreClick, which shows the popup.
 */
package com.u17173.challenge.page.feed.viewholder.cards

import android.view.View
import com.u17173.android.component.tracker.ClickTracker

internal class MoreClickListener(private val owner: CountViewHolder) : View.OnClickListener {
    override fun onClick(view: View) {
        ClickTracker.trackView(view)
        CountViewHolder.handleMoreClick(owner, view)
    }
}
