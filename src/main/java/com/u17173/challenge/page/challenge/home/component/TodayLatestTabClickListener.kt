/*
 * Handles taps on today-latest tabs. On each click it tracks the click, finds the section's
 * ViewPager by id inside todayLatestViewGroup, and jumps to this tab's position with no scroll
 * animation.
 */
package com.u17173.challenge.page.challenge.home.component

import android.view.View
import androidx.viewpager.widget.ViewPager
import com.u17173.android.component.tracker.ClickTracker
import com.u17173.challenge.R

internal class TodayLatestTabClickListener(private val section:TodayLatestSection,private val position:Int):View.OnClickListener{
    override fun onClick(v: View) {
        ClickTracker.trackView(v)
        section.todayLatestViewGroup.findViewById<ViewPager>(R.id.vpTodayLatestChallenge).setCurrentItem(position, false)
    }
}
