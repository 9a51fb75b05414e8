/*
 * Back button handler that tracks the click and then finishes the like activity it was given.
 */
package com.u17173.challenge.page.user.like

import android.view.View
import com.u17173.android.component.tracker.ClickTracker

class MineLikeBackClickListener(private val activity: MineLikeActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        // 埋点
        ClickTracker.trackView(v)

        activity.finish()
    }
}
