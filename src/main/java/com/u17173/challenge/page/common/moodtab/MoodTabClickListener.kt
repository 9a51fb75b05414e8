/*
 * Handles a tab click by recording it with ClickTracker, then passing the tab's position to the
 * navigator adapter.
 */
package com.u17173.challenge.page.common.moodtab

import android.view.View
import com.u17173.android.component.tracker.ClickTracker

internal class MoodTabClickListener(
    private val navigator: MoodTabNavigatorAdapter,
    private val position: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        // 统计点击事件
        ClickTracker.trackView(v)
        navigator.onTabClicked(position)
    }

}
