/*
 * Sends clicks on unsubscribed circle rows to the holder after logging them with ClickTracker. The
 * choice between subscribing and opening the circle is left to onItemClick.
 */
package com.u17173.challenge.page.circle.manage.viewbinder

import android.view.View
import com.u17173.android.component.tracker.ClickTracker

/**
 * 未订阅的圈子，点击监听
 *
 */
internal class UnSubscribedClickListener(
    private val holder: UnSubscribedCircleViewBinder.ViewHolder
) :
    View.OnClickListener {
    override fun onClick(v: View) {
        ClickTracker.trackView(v)
        holder.onItemClick()
    }
}
