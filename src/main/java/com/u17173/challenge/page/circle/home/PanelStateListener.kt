/*
 * Follows the sliding panel on the circle home page. Each state change is logged to the error
 * reporter, then the toolbar is switched to the opposite state of the panel. When the panel
 * collapses, a bus event is also posted.
 */
package com.u17173.challenge.page.circle.home

import android.view.View
import com.evnolin.android.arch.base.bus.SmartBus
import com.u17173.challenge.R
import com.u17173.challenge.base.report.ErrorReporter
import com.u17173.challenge.base.view.slider.SlidingUpPanelLayout

class PanelStateListener(
    private val activity: CircleHomeActivity
) : SlidingUpPanelLayout.PanelSlideListener {

    override fun onPanelSlide(panel: View?, slideOffset: Float) {
    }

    override fun onPanelStateChanged(panel: View?, previousState: SlidingUpPanelLayout.PanelState?, newState: SlidingUpPanelLayout.PanelState?) {
        ErrorReporter.getInstance().log("CircleHomeActivity", "PanelState: $newState")
        // The branch reads the container's current state rather than newState. States other than
        // expanded or collapsed change nothing.
        when (activity.findViewById<SlidingUpPanelLayout>(R.id.slideContainer).panelState) {
            SlidingUpPanelLayout.PanelState.EXPANDED -> {
                activity.mToolbarController.onCollapsed()
            }
            SlidingUpPanelLayout.PanelState.COLLAPSED -> {
                activity.mToolbarController.onExpanded()
                SmartBus.get().post("circle_filter_condition_view_disMiss", "")
            }
            else -> {}
        }
    }
}
