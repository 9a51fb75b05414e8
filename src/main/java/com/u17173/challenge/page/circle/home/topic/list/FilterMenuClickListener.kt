/*
 * Toggles the fragment's filter menu. It records the click with ClickTracker, then expands the
 * menu if it is hidden and dismisses it otherwise.
 */
package com.u17173.challenge.page.circle.home.topic.list

import android.view.View
import com.u17173.android.component.tracker.ClickTracker
import com.u17173.challenge.R
import com.u17173.challenge.page.circle.home.component.filterdialog.FilterMenuView

/**
 * 过滤器菜单点击监听器.
 */
internal class FilterMenuClickListener(
    private val fragment: CircleTopicListFragment
) : View.OnClickListener {

    override fun onClick(view: View) {
        ClickTracker.trackView(view)
        // requireView throws IllegalStateException if the fragment has no view. The menu view is
        // looked up again on each call.
        if ((fragment.requireView().findViewById<FilterMenuView>(R.id.filterMenuView)).isHidden()) {
            (fragment.requireView().findViewById<FilterMenuView>(R.id.filterMenuView)).expand()
        } else {
            (fragment.requireView().findViewById<FilterMenuView>(R.id.filterMenuView)).dismiss()
        }
    }
}
