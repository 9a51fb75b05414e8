/*
 * Handles taps on a recommended circle's subscribe label. It records the click and does nothing
 * more when no user is logged in; otherwise it toggles the subscription through
 * SubscribeCircleAction.
 */
package com.u17173.challenge.page.challenge.home.component.viewbinder

import android.view.View
import com.u17173.android.component.tracker.ClickTracker
import com.u17173.challenge.feed.action.SubscribeCircleAction
import com.u17173.challenge.page.user.UserSession

internal class CircleSubscribeClickListener(private val viewHolder: RecommendSubscribeViewBinder.ViewHolder) : View.OnClickListener {
    override fun onClick(v: View?) {
        ClickTracker.trackView(v)
        if (UserSession.isNotLogin()) {
            return
        }

        // The choice follows the holder's isSubscribed value when tapped: true unsubscribes, false
        // subscribes.
        if (viewHolder.itemData.isSubscribed) {
            SubscribeCircleAction.instance.unsubscribe(viewHolder.itemData.id)
        } else {
            SubscribeCircleAction.instance.subscribe(viewHolder.itemData.id)
        }
    }
}
