/*
 * Singleton handler for the not-found btnBack: it tracks the tap, then closes the activity Smart
 * reports as resumed, skipping when that is null.
 */
package com.u17173.challenge.component.stateview

import android.view.View
import com.evnolin.android.arch.base.app.Smart
import com.u17173.android.component.tracker.ClickTracker

internal object NotFoundButtonListener : View.OnClickListener {
    override fun onClick(v: View?) {
        ClickTracker.trackView(v)
        val activity = Smart.getApp().currentResumedActivity

        if (activity != null) {
            activity.finish()
        }
    }
}
