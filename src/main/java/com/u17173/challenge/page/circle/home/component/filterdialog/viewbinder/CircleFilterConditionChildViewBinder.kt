/*
 * Binds a text-only second-level filter tag. The title is cut to five characters plus an ellipsis,
 * and the background and text colour switch on the item's checked flag. A tap goes through
 * ChildClickListener, which marks the item checked and posts it on the bus. A later refresh with a
 * payload redraws the same item through bindContent without replacing it.
 */
package com.u17173.challenge.page.circle.home.component.filterdialog.viewbinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.evnolin.android.arch.base.adapter.SmartViewHolder
import com.u17173.challenge.R
import com.u17173.challenge.base.ui.ResourceHelper
import com.u17173.challenge.data.viewmodel.CircleFilterConditionVm
import me.drakeet.multitype.ItemViewBinder

/**
 * 二级有文字没有图标的筛选条件
 */
class CircleFilterConditionChildViewBinder : ItemViewBinder<CircleFilterConditionVm.ChildItem, CircleFilterConditionChildViewBinder.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, itemData: CircleFilterConditionVm.ChildItem) {
        holder.setData(itemData)
    }

    /**
     * A non-empty payload, such as the one sent by
     * CircleFilterConditionAdapter.notifyChildItemChanged, only restyles the item the holder
     * already holds. An empty list rebinds with the given item.
     */
    override fun onBindViewHolder(holder: ViewHolder, item: CircleFilterConditionVm.ChildItem, payloads: List<Any>) {
        super.onBindViewHolder(holder, item, payloads)
        if (payloads.isEmpty()) {
            holder.setData(item)
        } else {
            holder.bindContent()
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.circle_recycle_item_filter_condition_child_with_text, parent, false))
    }

    class ViewHolder(itemView: View) : SmartViewHolder<CircleFilterConditionVm.ChildItem>(itemView) {

        init {
            // The listener keeps the holder, not an item, so it always acts on whatever item is
            // bound when the tap happens.
            itemView.setOnClickListener(ChildClickListener(this))
        }

        override fun setData(item: CircleFilterConditionVm.ChildItem?) {
            super.setData(item)
            bindContent()
        }

        /**
         * Reads itemData rather than a parameter, so it redraws the last item given to setData. It
         * does nothing before the first bind.
         */
        fun bindContent() {
            itemData?.let {
                // A seven-character title shows its first five characters followed by "..."; a
                // title of five characters or fewer is shown in full.
                itemView.findViewById<TextView>(R.id.tvFilterConditionName).text = if (it.title.length > 5) it.title.substring(0, 5) + "..." else it.title
                // Both branches set the background and text colour, so a recycled view never keeps
                // the other state's style.
                if (it.checked) {
                    itemView.setBackgroundResource(R.drawable.publish_special_tag_with_text_selected_bg)
                    itemView.findViewById<TextView>(R.id.tvFilterConditionName).setTextColor(ResourceHelper.getColor(R.color.base_white))
                } else {
                    itemView.setBackgroundResource(R.drawable.publish_special_tag_with_text_normal_bg)
                    itemView.findViewById<TextView>(R.id.tvFilterConditionName).setTextColor(ResourceHelper.getColor(R.color.base_text_1_color))
                }
            }
        }

    }
}
