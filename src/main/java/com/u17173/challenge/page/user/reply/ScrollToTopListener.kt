/*
 * A shared stateless listener that posts an empty payload under the reply-list scroll-to-top key
 * whenever the title is double-clicked.
 */
package com.u17173.challenge.page.user.reply

import android.view.View

import com.evnolin.android.arch.base.bus.SmartBus
import com.u17173.challenge.component.textview.DoubleCheckTextView

internal object ScrollToTopListener : DoubleCheckTextView.OnDoubleClickListener {
    override fun onDoubleClick(view: View) {
        SmartBus.get().post("user_scroll_to_top_reply_list", "")
    }
}
