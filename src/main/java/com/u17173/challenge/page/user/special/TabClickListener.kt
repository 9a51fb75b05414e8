/*
 * Click handler for one circle title tab: it records the click and then moves the fragment's
 * vpContent pager to this tab's position.
 */
package com.u17173.challenge.page.user.special

import android.view.View
import androidx.viewpager.widget.ViewPager
import com.u17173.android.component.tracker.ClickTracker
import com.u17173.challenge.R

class TabClickListener(private val owner: SpecialOperationFragment.CircleTitleAdapter, private val position: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        ClickTracker.trackView(v)
        // requireView throws if the fragment has no view at that moment.
        owner.fragment.requireView().findViewById<ViewPager>(R.id.vpContent).setCurrentItem(position)
    }

}
