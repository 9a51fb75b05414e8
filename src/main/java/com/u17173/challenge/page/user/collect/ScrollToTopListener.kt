/*
 * On a title double-click, posts "smooth_activity_scroll_to_list_top" with list type 9 on
 * SmartBus, the same type MineCollectActivity's feed list uses.
 */
package com.u17173.challenge.page.user.collect

import android.view.View
import com.evnolin.android.arch.base.bus.SmartBus
import com.u17173.challenge.component.textview.DoubleCheckTextView

/**
 * 双击标题滚动到列表顶部
 *
 */
internal object ScrollToTopListener : DoubleCheckTextView.OnDoubleClickListener {
    override fun onDoubleClick(view: View) {
        // 9：收藏列表类型
        SmartBus.get().post("smooth_activity_scroll_to_list_top", 9)
    }
}
