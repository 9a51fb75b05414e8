/*
 * MultiType binder for line rows. LineItem holds no data, so each one only inflates the line
 * layout and has nothing to fill.
 */
package com.u17173.challenge.page.publish.circle.itembinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evnolin.android.arch.base.adapter.SmartViewHolder
import com.u17173.challenge.R
import me.drakeet.multitype.ItemViewBinder

class LineViewBinder : ItemViewBinder<LineViewBinder.LineItem, LineViewBinder.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, item: LineItem) {
        holder.setData(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val root = inflater.inflate(R.layout.publish_recyclerview_item_pick_circle_line, parent, false)
        return ViewHolder(root)
    }

    class ViewHolder(itemView: View) : SmartViewHolder<LineItem>(itemView) {

        /**
         * Only forwards to the base class, because the line layout needs no binding.
         */
        override fun setData(item: LineItem?) {
            super.setData(item)
        }
    }

    /**
     * Has no fields; its instances only select this binder in the adapter's type mapping.
     */
    class LineItem
}
