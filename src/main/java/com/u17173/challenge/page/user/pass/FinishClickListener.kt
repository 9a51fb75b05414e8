/*
 * Closes the pass page on a click, first recording the clicked view with ClickTracker and then
 * calling finish on the activity.
 */
package com.u17173.challenge.page.user.pass

import android.view.View
import com.u17173.android.component.tracker.ClickTracker

internal class FinishClickListener(private val activity: MinePassActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        ClickTracker.trackView(v)
        activity.finish()
    }
}
