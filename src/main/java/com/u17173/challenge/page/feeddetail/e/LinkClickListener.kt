/*
 * Handles a tap on a link post's source label: it records the view with the tracker, then opens
 * the url held in the holder's current data.
 */
package com.u17173.challenge.page.feeddetail.e

import android.view.View
import com.u17173.android.component.tracker.ClickTracker
import com.u17173.challenge.data.model.FeedDetail
import com.u17173.challenge.link.LinkSpan

internal class LinkClickListener(private val viewHolder: LinkViewHolder) : View.OnClickListener {
    override fun onClick(view: View) {
        ClickTracker.trackView(view)
        LinkSpan.open((viewHolder.subItemData as FeedDetail.LinkPostSource).url)
    }
}
