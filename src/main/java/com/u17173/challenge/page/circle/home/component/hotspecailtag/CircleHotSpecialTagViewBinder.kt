/*
 * Renders each hot tag item as one text row whose color and weight show whether it is checked, and
 * passes taps to a single listener. onCreateViewHolder inflates the row, and onBindViewHolder
 * hands the item to the holder's setData. A tap marks the bound item checked, then calls the
 * listener set through setClickListener; a later setClickListener call replaces the earlier
 * listener.
 */
package com.u17173.challenge.page.circle.home.component.hotspecailtag

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.evnolin.android.arch.base.adapter.SmartViewHolder
import com.u17173.android.component.tracker.ClickTracker
import com.u17173.challenge.R
import com.u17173.challenge.base.ui.ResourceHelper
import com.u17173.challenge.data.viewmodel.CircleFilterConditionVm
import me.drakeet.multitype.ItemViewBinder

class CircleHotSpecialTagViewBinder : ItemViewBinder<CircleFilterConditionVm.ChildItem, CircleHotSpecialTagViewBinder.ViewHolder>() {

    private var clickListener: OnChildClickListener? = null

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val rootView = inflater.inflate(R.layout.circle_recycle_item_hot_special_tag, parent, false)
        return ViewHolder(rootView)
    }

    override fun onBindViewHolder(holder: ViewHolder, itemData: CircleFilterConditionVm.ChildItem) {
        holder.setData(itemData)
    }

    inner class ViewHolder(itemView: View) : SmartViewHolder<CircleFilterConditionVm.ChildItem>(itemView) {

        init {
            // The lambda reads itemData when the click happens, not when the holder is built. It
            // sets checked to true before notifying, so a listener that tests checked, as
            // toggleChildItem does, always sees the tapped item as selected. This handler does not
            // redraw the row itself.
            itemView.setOnClickListener {
                ClickTracker.trackView(it)
                itemData.checked = true
                clickListener?.onChildItemClick(itemData)
            }
        }

        override fun setData(item: CircleFilterConditionVm.ChildItem?) {
            super.setData(item)
            item?.let { childItem ->
                itemView.findViewById<TextView>(R.id.tvParentItemName).apply {
                    text = childItem.title
                    // Both branches set both color and typeface, so a recycled holder never keeps
                    // bold text from its previous item. A null item leaves the view as it was.
                    if (childItem.checked) {
                        setTextColor(ResourceHelper.getColor(R.color.circle_filter_condition_selected))
                        typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    } else {
                        setTextColor(ResourceHelper.getColor(R.color.circle_filter_condition_normal))
                        typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    }
                }
            }
        }
    }

    interface OnChildClickListener {
        fun onChildItemClick(childItem: CircleFilterConditionVm.ChildItem)
    }

    fun setClickListener(onClickListener: OnChildClickListener) {
        clickListener = onClickListener
    }

}
