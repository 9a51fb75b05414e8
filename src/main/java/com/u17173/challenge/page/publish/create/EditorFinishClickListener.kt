/*
 * Click handler that records the tapped view with the click tracker, then calls the activity's
 * saveSelectedTags.
 */
package com.u17173.challenge.page.publish.create

import android.view.View
import com.u17173.android.component.tracker.ClickTracker

class EditorFinishClickListener(private val activity: PublishCreateActivity) :
    View.OnClickListener {
    override fun onClick(v: View) {
        ClickTracker.trackView(v)
        activity.saveSelectedTags()
    }
}
