/*
 * Records the click with ClickTracker, then passes it on to performClick of the view holder this
 * listener was built with.
 */
package com.u17173.challenge.page.mix.viewbinder

import android.view.View
import com.u17173.android.component.tracker.ClickTracker

class DirectoryItemClickListener(private val viewHolder: MixDirectoryItemViewBinder.ViewHolder) : View.OnClickListener {
    override fun onClick(view: View?) {
        ClickTracker.trackView(view)
        viewHolder.performClick()
    }
}
