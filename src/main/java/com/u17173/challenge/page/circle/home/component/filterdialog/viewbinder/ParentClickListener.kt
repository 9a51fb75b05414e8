/*
 * Handles a tap on a first-level filter group by tracking the click and posting the bound group on
 * the parent-item bus topic.
 */
package com.u17173.challenge.page.circle.home.component.filterdialog.viewbinder

import android.view.View
import com.evnolin.android.arch.base.bus.SmartBus
import com.u17173.android.component.tracker.ClickTracker

internal class ParentClickListener(private val holder: CircleFilterConditionParentViewBinder.ViewHolder) : View.OnClickListener {

    override fun onClick(view: View) {
        ClickTracker.trackView(view)
        // Unlike the text-tag child listener, it does not set checked before posting.
        SmartBus.get().post("circle_filter_condition_parent_item", holder.itemData)
    }
}
