/*
 * Shows a topic entrance with its title and an optional pass flag, and hides the whole entrance
 * when no topic is bound. Tapping the title opens that topic.
 */
package com.u17173.challenge.page.feeddetail.e

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.evnolin.android.arch.base.adapter.SmartChildViewHolder
import com.evnolin.android.arch.base.adapter.SmartViewHolder
import com.u17173.challenge.R
import com.u17173.challenge.data.viewmodel.FeedTopicVm

class TopicViewHolder(
        private val itemView: View,
        parent: SmartViewHolder<*>
) : SmartChildViewHolder<FeedTopicVm>(itemView, parent) {
    init {
        itemView.findViewById<TextView>(R.id.tvTopicTitle).setOnClickListener(TopicClickListener(this))
    }

    override fun setData(vm: FeedTopicVm?) {
        super.setData(vm)
        // The ?. calls let a layout without one of these views skip that step instead of throwing.
        if (vm == null) itemView.findViewById<View>(R.id.vgTopicEntrance)?.visibility = View.GONE
        else {
            // This is set visible again because a reused view may have been hidden by an earlier
            // null bind.
            itemView.findViewById<View>(R.id.vgTopicEntrance)?.visibility = View.VISIBLE
            itemView.findViewById<TextView>(R.id.tvTopicTitle)?.text = vm.title
            itemView.findViewById<ImageView>(R.id.ivPassFlag)?.visibility =
                    if (vm.isShowPassFlag) View.VISIBLE else View.GONE
        }
    }
}
