/*
 * Handles taps on hot-rank tabs. It records the click, then jumps the adapter's ViewPager to the
 * tab's position with no scroll animation, because setCurrentItem gets false.
 */
package com.u17173.challenge.page.challenge.home.component

import android.view.View
import com.u17173.android.component.tracker.ClickTracker

internal class HotRankTitleClickListener(private val indicator:HotRankIndicatorAdapter, private val position:Int):View.OnClickListener{
    override fun onClick(v: View) {
        ClickTracker.trackView(v)
        indicator.vpHotRankPage.setCurrentItem(position, false)
    }
}
