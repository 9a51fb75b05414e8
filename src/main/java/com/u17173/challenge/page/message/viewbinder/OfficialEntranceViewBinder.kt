/*
 * Binds the official-messages entry row in a multitype list. onBindViewHolder passes each
 * OfficialEntranceVm to its holder, which shows an unread badge and a preview of the newest
 * official message, hiding either one when it has nothing to show. A tap anywhere on the row goes
 * through the shared RouterClickListener.
 */
package com.u17173.challenge.page.message.viewbinder

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.evnolin.android.arch.base.adapter.SmartViewHolder
import com.u17173.challenge.R
import com.u17173.challenge.data.counter.MessageUnreadCounter
import com.u17173.challenge.data.viewmodel.OfficialEntranceVm
import me.drakeet.multitype.ItemViewBinder

class OfficialEntranceViewBinder :
    ItemViewBinder<OfficialEntranceVm, OfficialEntranceViewBinder.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, item: OfficialEntranceVm) {
        holder.setData(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.message_official_entrance_item, parent, false)
        return ViewHolder(view)
    }

    inner class ViewHolder(itemView: View) : SmartViewHolder<OfficialEntranceVm>(itemView) {

        init {
            // The listener is a stateless object and needs no item data, so every holder shares
            // the same instance.
            itemView.setOnClickListener(RouterClickListener)
        }

        override fun setData(vm: OfficialEntranceVm?) {
            super.setData(vm)
            // A null item leaves the views exactly as the previous bind left them.
            if (vm == null)
                return
            // Zero unread hides the badge rather than showing 0; both branches set visibility
            // because a recycled holder may still carry the other state.
            if (vm.officialUnreadCount == 0L) {
                itemView.findViewById<TextView>(R.id.tvOfficialUnreadCount).visibility = View.GONE
            } else {
                itemView.findViewById<TextView>(R.id.tvOfficialUnreadCount).apply {
                    visibility = View.VISIBLE

                    text = MessageUnreadCounter.store.formatCount(vm.officialUnreadCount)
                }
            }

            // isEmpty treats both null and zero-length content as no preview.
            if (TextUtils.isEmpty(vm.newestMessageContent)) {
                itemView.findViewById<TextView>(R.id.tvNewestOfficialMessage).visibility = View.GONE
            } else {
                itemView.findViewById<TextView>(R.id.tvNewestOfficialMessage).apply {
                    visibility = View.VISIBLE
                    text = vm.newestMessageContent
                }
            }
        }
    }
}
