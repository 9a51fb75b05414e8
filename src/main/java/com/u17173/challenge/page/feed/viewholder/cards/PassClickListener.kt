/*
 * Tracks the clicked view, then has the holder show its pass confirmation dialog instead of
 * sending directly.
 */
package com.u17173.challenge.page.feed.viewholder.cards

import android.view.View

import com.u17173.android.component.tracker.ClickTracker

internal class PassClickListener(val holder: SpecialFeedViewHolder) : View.OnClickListener {

    override fun onClick(v: View) {
        ClickTracker.trackView(v)
        holder.showPassDialog()
    }
}
