/*
 * Handles taps on the panel toggle. In panel mode 0 it flips the slide container between collapsed
 * and expanded. In any other mode it acts on the app bar instead, expanding it when locked and
 * collapsing it otherwise.
 */
package com.u17173.challenge.page.circle.home

import com.u17173.android.component.tracker.ClickTracker
import com.u17173.challenge.R
import com.u17173.challenge.base.view.slider.SlidingUpPanelLayout

internal class PanelToggleClickListener(private val activity: CircleHomeActivity) : android.view.View.OnClickListener {
    override fun onClick(view: android.view.View) {
        ClickTracker.trackView(view)
        if (activity.panelMode == 0) {
            // Any panel state other than collapsed or expanded leaves the panel untouched.
            if (activity.findViewById<SlidingUpPanelLayout>(R.id.slideContainer).panelState == SlidingUpPanelLayout.PanelState.COLLAPSED) {
                activity.findViewById<SlidingUpPanelLayout>(R.id.slideContainer).panelState = SlidingUpPanelLayout.PanelState.EXPANDED
            } else if (activity.findViewById<SlidingUpPanelLayout>(R.id.slideContainer).panelState == SlidingUpPanelLayout.PanelState.EXPANDED) {
                activity.findViewById<SlidingUpPanelLayout>(R.id.slideContainer).panelState = SlidingUpPanelLayout.PanelState.COLLAPSED
            }
        } else if (activity.appBarLocked) {
            activity.expandLockedAppBar()
        } else {
            activity.collapseAppBar()
        }
    }
}
