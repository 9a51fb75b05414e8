/*
 * Binds a first-level filter group entry, with the title cut to four characters plus an ellipsis.
 * The checked entry gets a white background with bold text in one colour, and the others get a
 * tinted background with normal text in another. A tap goes through ParentClickListener, which
 * posts the bound group on the parent-item bus topic without changing its checked flag. A refresh
 * with a payload only restyles, through bindContent, the item already held.
 */
package com.u17173.challenge.page.circle.home.component.filterdialog.viewbinder

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.evnolin.android.arch.base.adapter.SmartViewHolder
import com.u17173.challenge.R
import com.u17173.challenge.base.ui.ResourceHelper
import com.u17173.challenge.data.viewmodel.CircleFilterConditionVm
import me.drakeet.multitype.ItemViewBinder

class CircleFilterConditionParentViewBinder : ItemViewBinder<CircleFilterConditionVm.ParentItem, CircleFilterConditionParentViewBinder.ViewHolder>() {
    override fun onBindViewHolder(holder: ViewHolder, itemData: CircleFilterConditionVm.ParentItem) {
        holder.setData(itemData)

    }

    /**
     * An empty payload list rebinds with the given item. A non-empty one keeps the held item and
     * only redraws its style and title.
     */
    override fun onBindViewHolder(holder: ViewHolder, item: CircleFilterConditionVm.ParentItem, payloads: List<Any>) {
        super.onBindViewHolder(holder, item, payloads)
        super.onBindViewHolder(holder, item, payloads)
        if (payloads.isEmpty()) {
            holder.setData(item)
        } else {
            holder.bindContent()
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.circle_recycle_item_filter_condition, parent, false))
    }

    class ViewHolder(itemView: View) : SmartViewHolder<CircleFilterConditionVm.ParentItem>(itemView) {

        init {
            // The listener keeps the holder, so a tap always posts the group bound at that moment.
            itemView.setOnClickListener(ParentClickListener(this))
        }

        override fun setData(item: CircleFilterConditionVm.ParentItem?) {
            super.setData(item)
            bindContent()
        }


        /**
         * Works from itemData, so it redraws the last group given to setData and does nothing
         * before the first bind.
         */
        fun bindContent() {
            itemData?.let {
                // The limit here is four, not five as for child tags: a six-character title shows
                // its first four characters and "...".
                itemView.findViewById<TextView>(R.id.tvFilterConditionName).text = if (it.title.length > 4) it.title.substring(0, 4) + "..." else it.title
                // Typeface, background and text colour are set in both branches, so a recycled row
                // never keeps bold or white from a previous checked group.
                if (it.checked) {
                    itemView.setBackgroundColor(ResourceHelper.getColor(R.color.base_white))
                    itemView.findViewById<TextView>(R.id.tvFilterConditionName).typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    itemView.findViewById<TextView>(R.id.tvFilterConditionName).setTextColor(ResourceHelper.getColor(R.color.base_text_1_color))
                } else {
                    itemView.setBackgroundColor(ResourceHelper.getColor(R.color.circle_filer_condition_parent_selected))
                    itemView.findViewById<TextView>(R.id.tvFilterConditionName).typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    itemView.findViewById<TextView>(R.id.tvFilterConditionName).setTextColor(ResourceHelper.getColor(R.color.base_text_3_color))
                }
            }
        }
    }
}
