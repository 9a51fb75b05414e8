/*
 * Keeps the circle home screen in step with the app bar's scroll offset. Refresh and the locked
 * flag follow the offset, and the tab strip's screen position picks panel mode 1 (slide panel
 * hidden) or mode 0 (slide panel shown).
 */
package com.u17173.challenge.page.circle.home

import android.view.View
import com.google.android.material.appbar.AppBarLayout
import com.u17173.challenge.R
import com.u17173.challenge.base.ui.ResourceHelper

internal class AppBarOffsetListener(private val activity: CircleHomeActivity) : AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(layout: AppBarLayout, i: Int) {
        activity.setRefreshEnable(i == 0)
        // The offset is 0 at full expansion and minus the scroll range at full collapse. With a
        // range of 300, an offset of -300 sets the locked flag and turns refresh off.
        activity.setAppBarLocked(-i == layout.totalScrollRange)
        val intArray = IntArray(2)
        activity.findViewById<View>(R.id.flTab).getLocationOnScreen(intArray)
        val intArray2 = IntArray(2)
        activity.findViewById<View>(R.id.flTabPanel).getLocationOnScreen(intArray2)
        // Index 1 of each location array holds the screen y. Mode 1 applies when the tab top is
        // above the progress button's y and above the root height less one tab height.
        if (intArray[1] < activity.findViewById<View>(R.id.progressButton).y && intArray[1] < activity.findViewById<View>(R.id.flRootContainer).height - ResourceHelper.dimensionPixelSize(R.dimen.circle_home_tab_height)) {
            activity.applyPanelMode(1)
            activity.findViewById<View>(R.id.slidePanel).visibility = View.INVISIBLE
        } else if (intArray[1] < intArray2[1]) {
            activity.applyPanelMode(1)
            activity.findViewById<View>(R.id.slidePanel).visibility = View.INVISIBLE
        } else {
            activity.findViewById<View>(R.id.slidePanel).visibility = View.VISIBLE
            activity.applyPanelMode(0)
        }
    }
}
