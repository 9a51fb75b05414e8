/*
 * Tracks a click, hands the row's item to MessageRemovedTips, then flags the item read and rebinds
 * that same item through setData, so the row redraws in its read state.
 */
package com.u17173.challenge.page.message.viewbinder

import android.view.View
import com.u17173.android.component.tracker.ClickTracker
import com.u17173.challenge.page.message.item.MessageRemovedTips

internal class AggregatedMsgReadClickListener(private val holder: AggregatedMsgViewBinder.ViewHolder) : View.OnClickListener {
    override fun onClick(v: View) {
        ClickTracker.trackView(v)
        MessageRemovedTips.handleItemClick(holder.itemData)
        holder.itemData.hasRead = true
        holder.setData(holder.itemData)
    }

}
