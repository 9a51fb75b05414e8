/*
 * Records a tap on a subscribed-circle item and opens that circle by the id of the item bound to
 * the holder when tapped.
 */
package com.u17173.challenge.page.main.home.viewbinder

import android.view.View
import com.u17173.android.component.tracker.ClickTracker
import com.u17173.challenge.router.AppRouter

/**
 * 进入已关注圈子页面
 *
 */
internal class CircleSubscribedClickListener(private val holder: CircleSubscribedViewBinder.ViewHolder) : View.OnClickListener {

    override fun onClick(v: View) {
        ClickTracker.trackView(v)
        AppRouter.CircleRouter.openCircle(holder.itemData.id)
    }
}
