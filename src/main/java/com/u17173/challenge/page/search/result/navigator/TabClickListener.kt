/*
 * Handles a click on one tab title by recording it with the click tracker, then passing the tab's
 * fixed position to the adapter's handler.
 */
package com.u17173.challenge.page.search.result.navigator

import android.view.View
import com.u17173.android.component.tracker.ClickTracker

/**
 * 标题点击事件
 *
 * @see [TabNavigatorAdapter.getTitleView]
 */
internal class TabClickListener(private val adapter: TabNavigatorAdapter, private val position: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        ClickTracker.trackView(view)
        TabNavigatorAdapter.handleTabClick(adapter, position)
    }
}
