/*
 * Shows the empty-state row of the message list. Each InteractiveMsgEmptyVm is inflated from
 * message_interactive_empty_item and passed to setData, with no other binding.
 */
package com.u17173.challenge.page.message.viewbinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evnolin.android.arch.base.adapter.SmartViewHolder
import com.u17173.challenge.R
import com.u17173.challenge.data.viewmodel.InteractiveMsgEmptyVm
import me.drakeet.multitype.ItemViewBinder

class MessageEmptyViewBinder : ItemViewBinder<InteractiveMsgEmptyVm, MessageEmptyViewBinder.ViewHolder>() {

    /**
     * Adds nothing to SmartViewHolder, because the empty-state layout has no fields that change
     * per item.
     */
    class ViewHolder(itemView: View) : SmartViewHolder<InteractiveMsgEmptyVm>(itemView) {

    }

    override fun onBindViewHolder(holder: ViewHolder, item: InteractiveMsgEmptyVm) {
        holder.setData(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.message_interactive_empty_item, parent, false)
        return ViewHolder(view)
    }
}
