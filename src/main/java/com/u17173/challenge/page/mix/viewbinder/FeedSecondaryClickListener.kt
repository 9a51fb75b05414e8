/*
 * Records the click with ClickTracker, then delegates to openFeed on the view holder this listener
 * was built with.
 */
package com.u17173.challenge.page.mix.viewbinder

import android.view.View
import com.u17173.android.component.tracker.ClickTracker

class FeedSecondaryClickListener(private val viewHolder: MixFeedViewBinder.ViewHolder) : View.OnClickListener {
    override fun onClick(view: View?) {
        ClickTracker.trackView(view)
        viewHolder.openFeed()
    }
}
