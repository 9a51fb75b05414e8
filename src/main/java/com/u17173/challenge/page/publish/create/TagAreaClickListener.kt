/*
 * Click handler that records the tap with the click tracker, then sends a fixed tag-area click
 * event to SmartTracker.
 */
package com.u17173.challenge.page.publish.create

import android.view.View
import com.u17173.android.component.tracker.ClickTracker
import com.u17173.android.component.tracker.SmartTracker
import com.u17173.challenge.util.trackClick

object TagAreaClickListener :
    View.OnClickListener {
    override fun onClick(v: View) {
        ClickTracker.trackView(v)
        SmartTracker.getInstance().trackClick("发布-点击标签区域")
        // Toggles the view's selected state, so the same view switches between selected and
        // unselected on each tap.
        v.isSelected = !v.isSelected
    }
}
