/*
 * Reacts to the sliding panel. When the panel collapses, it hands off to the activity. While the
 * panel slides above its anchor point, it fades in the toolbar background and title. Refresh is
 * enabled only when the panel rests at the anchor.
 */
package com.u17173.challenge.page.challenge.topic

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.u17173.challenge.R
import com.u17173.challenge.base.logger.ErrorReporter
import com.u17173.challenge.base.view.slider.SlidingUpPanelLayout

class PanelSlideListener(val activity: ChallengeTopicActivity) : SlidingUpPanelLayout.PanelListener {

        override fun onPanelStateChanged(
                panel: View?,
                previousState: SlidingUpPanelLayout.PanelState?,
                newState: SlidingUpPanelLayout.PanelState?) {
            if (newState == SlidingUpPanelLayout.PanelState.COLLAPSED) {
                ChallengeTopicActivity.applyCollapsedStateOf(activity)
            }
        }

        override fun onPanelSlide(panel: View?, slideOffset: Float) {
            val slideContainer = activity.findViewById<SlidingUpPanelLayout>(R.id.slideContainer)
            // The expand point is computed once, on the first slide event, from the toolbar height
            // and the pendingTab height that AnchorPointInitializer stored.
            if (!activity.isPassed) {
                activity.isPassed = true
                slideContainer.expandPoint = 1 - activity.findViewById<FrameLayout>(R.id.flToolbar).height.toFloat() / activity.pendingTab
            }
            // Below the anchor nothing is updated, so the toolbar keeps its last values.
            if (slideOffset < slideContainer.anchorPoint) return
            val position = slideContainer.expandPoint - slideOffset
            // Fraction runs from 0 at the anchor to 1 at the expand point. For example, with
            // anchor 0.75, expand 0.95 and offset 0.85, position is 0.1 and fraction is 1 -
            // 0.1/0.2 = 0.5.
            val fraction = 1 - position / (slideContainer.expandPoint - slideContainer.anchorPoint)

            // Fraction scaled to 0–255 becomes the alpha byte over RGB 0x353436. A fraction of 0.5
            // gives alpha 127 (0x7F).
            activity.findViewById<FrameLayout>(R.id.flToolbar).setBackgroundColor(((fraction * 255).toInt() shl 24) or 0x353436)
            activity.findViewById<TextView>(R.id.tvToolbarTitle).alpha = fraction

            // Refresh is allowed only within 0.01 of the anchor offset.
            activity.setRefreshEnable(Math.abs(slideOffset - slideContainer.anchorPoint) < 0.01f)

            ErrorReporter.CrashReporter.getLogger().d("isRefreshEnable", slideOffset.toString() + "|" + slideContainer.anchorPoint)
        }
    }
