/*
 * Back button handler for MineDynamicsActivity: records the click with ClickTracker, then finishes
 * the activity.
 */
package com.u17173.challenge.page.user.dynamics

import android.view.View
import com.u17173.android.component.tracker.ClickTracker

/**
 * 返回
 */
internal class BackClickListener(
        private val activity: MineDynamicsActivity
) : View.OnClickListener {

    override fun onClick(v: View?) {
        ClickTracker.trackView(v)
        activity.finish()
    }
}
