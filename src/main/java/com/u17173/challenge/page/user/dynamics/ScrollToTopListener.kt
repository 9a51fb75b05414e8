/*
 * On a title double-click, posts "smooth_activity_scroll_to_list_top" with list type 3 on
 * SmartBus, matching MineDynamicsActivity's feed.
 */
package com.u17173.challenge.page.user.dynamics

import android.view.View
import com.evnolin.android.arch.base.bus.SmartBus
import com.u17173.challenge.component.textview.DoubleCheckTextView

internal object ScrollToTopListener : DoubleCheckTextView.OnDoubleClickListener {
    override fun onDoubleClick(view: View) {
        // 3：动态列表类型
        SmartBus.get().post("smooth_activity_scroll_to_list_top", 3)
    }
}
