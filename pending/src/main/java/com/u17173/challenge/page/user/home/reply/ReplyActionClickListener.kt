/*
 * Tracks the tapped view first, then hands off to the holder's clickable span helper to browse the
 * reply's images.
 */
package com.u17173.challenge.page.user.home.reply

import android.view.View
import com.u17173.android.component.tracker.ClickTracker

/**
 * 回复事件点击
 */
class ReplyActionClickListener(private val holder: UserReplyViewBinder.ViewHolder) : View.OnClickListener {
    override fun onClick(v: View) {
        // 埋点
        ClickTracker.trackView(v)
        holder.clickableSpanHelper.browseImage()
    }
}
