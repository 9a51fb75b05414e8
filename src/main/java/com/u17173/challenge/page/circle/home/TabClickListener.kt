/*
 * Records the click for tracking, then forwards it to the navigator adapter with the position
 * fixed at construction.
 */
package com.u17173.challenge.page.circle.home

import android.view.View
import com.u17173.android.component.tracker.ClickTracker

class TabClickListener(private val owner: CircleHomeActivity.TabNavigatorAdapter, private val position: Int) : View.OnClickListener{

    override fun onClick(v: View?) {
        ClickTracker.trackView(v)
        owner.onTabClicked(position)
    }

}
