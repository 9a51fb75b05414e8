/*
 * Turns a double-tap on the title into a scroll-to-top event on the shared bus, carrying the value
 * 5. As an object, it keeps no state.
 */
package com.u17173.challenge.page.user.like

import android.view.View
import com.evnolin.android.arch.base.bus.SmartBus
import com.u17173.challenge.component.textview.DoubleCheckTextView

/**
 * 点赞双击事件
 */
object MineLikeDoubleClickListener : DoubleCheckTextView.OnDoubleClickListener {
    override fun onDoubleClick(v: View) {
        SmartBus.get().post("smooth_activity_scroll_to_list_top", 5)
    }


}
