/*
 * Records a click on one tab indicator, then selects that tab's fixed position on the adapter it
 * was created with.
 */
package com.u17173.challenge.page.challenge.topic

import android.view.View
import com.u17173.android.component.tracker.ClickTracker

class TabClickListener(
        private val factory: ChallengeTopicActivity.TabIndicatorAdapter,
        private val position: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        ClickTracker.trackView(v)
        factory.selectTab(position)
    }
}
