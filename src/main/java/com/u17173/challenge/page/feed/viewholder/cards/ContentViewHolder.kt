/*
 * Binds a ContentVm's content into a single TextView of a feed card, and hides that view when
 * there is nothing to show.
 */
package com.u17173.challenge.page.feed.viewholder.cards

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.evnolin.android.arch.base.adapter.SmartChildViewHolder
import com.evnolin.android.arch.base.adapter.SmartViewHolder
import com.u17173.challenge.base.R
import com.u17173.challenge.data.viewmodel.ContentVm

class ContentViewHolder(itemView: View, viewHolder: SmartViewHolder<*>) : SmartChildViewHolder<ContentVm>(itemView, viewHolder) {

    val contentText = itemView.findViewById<TextView>(R.id.tvContent)

    override fun setData(vm: ContentVm?) {
        super.setData(vm)
        // TextUtils.isEmpty treats null and "" alike, so a missing view model and blank content
        // both collapse the view with GONE rather than leaving an empty gap.
        if (vm == null || TextUtils.isEmpty(vm.content)) {
            contentText.visibility = View.GONE
        } else {
            contentText.visibility = View.VISIBLE
            contentText.text = vm.content
        }
    }
}
