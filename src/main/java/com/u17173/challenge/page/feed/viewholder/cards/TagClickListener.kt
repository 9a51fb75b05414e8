/*
 * Tracks the clicked view, then hands the specific tag item this listener was built with to the
 * holder.
 */
package com.u17173.challenge.page.feed.viewholder.cards

import android.view.View

import com.u17173.android.component.tracker.ClickTracker
import com.u17173.challenge.data.viewmodel.TagVm

internal class TagClickListener(
        val item: TagVm.Item,
        val holder: TagViewHolder
) : View.OnClickListener {

    override fun onClick(v: View) {
        ClickTracker.trackView(v)
        holder.trackTagClick(item)
    }
}
