/*
 * Records each click with the tracker, then calls the topic activity's toggleSlideState.
 */
package com.u17173.challenge.page.challenge.topic

import android.view.View
import com.u17173.android.component.tracker.ClickTracker

class BackClickListener(private val activity: ChallengeTopicActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        ClickTracker.trackView(v)
        activity.toggleSlideState()
    }
}
