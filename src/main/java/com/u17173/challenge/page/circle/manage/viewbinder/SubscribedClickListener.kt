/*
 * Forwards row clicks on subscribed circles to the holder. Each click is recorded with
 * ClickTracker before the holder chooses between unsubscribing and opening the circle.
 */
package com.u17173.challenge.page.circle.manage.viewbinder

import android.view.View
import com.u17173.android.component.tracker.ClickTracker

/**
 * 已经订阅的圈子，点击监听
 *
 */
internal class SubscribedClickListener(
    private val holder: SubscribedCircleViewBinder.ViewHolder
) : View.OnClickListener {
    override fun onClick(v: View) {
        ClickTracker.trackView(v)
        holder.onItemClick()
    }
}
