/*
 * Closes the high-point screen when its navigation icon is tapped, recording the click before
 * finishing.
 */
package com.u17173.challenge.page.challenge.home.highpoint

import android.view.View
import com.u17173.android.component.tracker.ClickTracker

internal class CloseClickListener(private val activity: ChallengeHighPointActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        ClickTracker.trackView(v)
        activity.finish()
    }
}
