/*
 * Records the click, then gives it to the picker activity's back handling, as if the back key had
 * been pressed.
 */
package com.u17173.challenge.page.publish.circle

import android.view.View
import com.u17173.android.component.tracker.ClickTracker

class BackClickListener(private val activity: PickCircleActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        ClickTracker.trackView(view)
        activity.onBackPressed()
    }
}
