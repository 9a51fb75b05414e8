/*
 * Runs once, just before the first draw, when the content height is known. It stores that height
 * in the activity and sets the sliding panel's anchor point from the header height.
 */
package com.u17173.challenge.page.challenge.topic

import android.view.ViewGroup
import android.view.ViewTreeObserver
import com.u17173.challenge.R
import com.u17173.challenge.base.ui.ResourceHelper
import com.u17173.challenge.base.view.slider.SlidingUpPanelLayout

class AnchorPointInitializer internal constructor(private val activity: ChallengeTopicActivity) : ViewTreeObserver.OnPreDrawListener {
    override fun onPreDraw(): Boolean {
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        // The listener is removed first, so later draws never recompute the anchor.
        content.viewTreeObserver.removeOnPreDrawListener(this)
        activity.pendingTab = content.height
        val headerHeight = ResourceHelper.getDimension(R.dimen.challenge_topic_header_height)
        activity.findViewById<SlidingUpPanelLayout>(R.id.slideContainer).anchorPoint = 1 - headerHeight / activity.pendingTab
        // Returning false cancels this draw pass, so the next pass draws with the new anchor.
        return false
    }

}
