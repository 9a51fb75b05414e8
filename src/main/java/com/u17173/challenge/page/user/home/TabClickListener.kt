/*
 * Logs the tap and scrolls the adapter to the tab index that was fixed when this listener was
 * built.
 */
package com.u17173.challenge.page.user.home

import android.view.View
import com.u17173.android.component.tracker.ClickTracker

internal class TabClickListener(
    private val adapter: UserHomeFragment.TabNavigatorAdapter,
    private val tabIndex: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        ClickTracker.trackView(v)
        adapter.scrollToTab(tabIndex)
    }

}
