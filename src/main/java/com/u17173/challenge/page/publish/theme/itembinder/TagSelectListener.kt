/*
 * Moves the tag selection to the tapped row, records the tap, and then tells both the bus
 * listeners and the list about the change.
 */
package com.u17173.challenge.page.publish.theme.itembinder

import android.view.View
import com.evnolin.android.arch.base.bus.SmartBus
import com.u17173.android.component.tracker.ClickTracker

/**
 * tag选中
 */
class TagSelectListener(private val holder: TagViewBinder.ViewHolder) : View.OnClickListener {
    override fun onClick(v: View?) {
        ClickTracker.trackView(v)
        // Tapping the tag that is already selected returns early, so no event is posted and
        // nothing redraws.
        if (holder.binder.selectedId == holder.itemData.id){
            return
        }
        holder.binder.selectedId = holder.itemData.id
        SmartBus.get().post("publish_create_choose_theme_tag", holder.binder.selectedId)
        TagViewBinder.adapterOf(holder.binder).notifyDataSetChanged()
    }
}
