/*
 * Handles a tap on a text-only second-level filter tag by tracking the click, marking the bound
 * item checked and posting it on the child-item bus topic.
 */
package com.u17173.challenge.page.circle.home.component.filterdialog.viewbinder

import android.view.View
import com.evnolin.android.arch.base.bus.SmartBus
import com.u17173.android.component.tracker.ClickTracker

internal class ChildClickListener(private val holder: CircleFilterConditionChildViewBinder.ViewHolder) : View.OnClickListener {

    override fun onClick(view: View) {
        ClickTracker.trackView(view)
        // Checked is set before posting, so subscribers receive the item already selected.
        holder.itemData.checked = true
        SmartBus.get().post("circle_filter_condition_child_item", holder.itemData)
    }
}
