package com.u17173.challenge.page.circle.home

import android.view.View
import com.evnolin.android.arch.base.bus.SmartBus
import com.u17173.challenge.R
import com.u17173.challenge.base.report.ErrorReporter
import com.u17173.challenge.base.view.slider.SlidingUpPanelLayout

class PanelStateListener(
    private val activity: CircleHomeActivity
) : SlidingUpPanelLayout.c_2 {

    override fun onPanelSlide(panel: View?, slideOffset: Float) {
    }

    override fun a(panel: View?, previousState: SlidingUpPanelLayout.d_2?, newState: SlidingUpPanelLayout.d_2?) {
        ErrorReporter.instance().log("CircleHomeActivity", "PanelState: $newState")
        when (activity.findViewById<SlidingUpPanelLayout>(R.id.slideContainer).panelState) {
            SlidingUpPanelLayout.d_2.EXPANDED -> {
                activity.toolbarController.onCollapsed()
            }
            SlidingUpPanelLayout.d_2.COLLAPSED -> {
                activity.toolbarController.onExpanded()
                SmartBus.get().post("circle_filter_condition_view_disMiss", "")
            }
        }
    }
}
