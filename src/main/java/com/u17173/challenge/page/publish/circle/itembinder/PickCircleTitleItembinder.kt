/*
 * MultiType binder that shows a String as a title row in the circle picker. Each bind passes the
 * text to the holder, which writes it into tvTitle.
 */
package com.u17173.challenge.page.publish.circle.itembinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.evnolin.android.arch.base.adapter.SmartViewHolder
import com.u17173.challenge.R
import me.drakeet.multitype.ItemViewBinder

class PickCircleTitleItembinder : ItemViewBinder<String, PickCircleTitleItembinder.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, item: String) {
        holder.setData(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val root = inflater.inflate(R.layout.publish_recyclerview_item_pick_circle_title, parent, false)
        return ViewHolder(root)
    }

    class ViewHolder(itemView: View) : SmartViewHolder<String>(itemView) {

        override fun setData(title: String?) {
            super.setData(title)
            // The view is looked up again on every bind rather than cached. A null title clears
            // the text.
            itemView.findViewById<TextView>(R.id.tvTitle).text = title
        }
    }
}
