/*
 * On a double click of the title, posts the smooth_activity_scroll_to_list_top event on SmartBus
 * with the same value 4 that MinePassActivity passes when it builds the feed. It is a stateless
 * object.
 */
package com.u17173.challenge.page.user.pass

import android.view.View
import com.evnolin.android.arch.base.bus.SmartBus
import com.u17173.challenge.component.textview.DoubleCheckTextView

internal object ScrollToTopListener: DoubleCheckTextView.OnDoubleClickListener {
    override fun onDoubleClick(v: View) {
        SmartBus.get().post("smooth_activity_scroll_to_list_top", 4)
    }
}
