/*
 * Toggles a guide list item's selection on click and posts a subscribe or unsubscribe event
 * carrying the item's id.
 */
package com.u17173.challenge.page.circle.guide

import android.view.View
import com.evnolin.android.arch.base.bus.SmartBus
import com.u17173.android.component.tracker.ClickTracker

class CircleSubscribeClickListener(private val holder: CircleViewBinder.ViewHolder) : View.OnClickListener {

    override fun onClick(v: View?) {
        ClickTracker.trackView(v)
        if (holder.itemData.isSelect) {
            holder.itemData.isSelect = false
            SmartBus.get().post("guide_unsubscribe_circle", holder.itemData.id)
        } else {
            holder.itemData.isSelect = true
            SmartBus.get().post("guide_subscribe_circle", holder.itemData.id)
        }
        // Redraws from the flag already flipped above, so the check mark matches the event just
        // posted.
        holder.updateCheckState(holder.itemData.isSelect)
    }
}
