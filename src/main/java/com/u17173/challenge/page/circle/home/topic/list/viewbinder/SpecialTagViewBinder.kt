/*
 * Draws each special tag string as a small item in the horizontal tag list that
 * ChallengeOnGoingViewBinder builds. The binder inflates the tag layout, and the holder writes the
 * string into its text view.
 */
package com.u17173.challenge.page.circle.home.topic.list.viewbinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.evnolin.android.arch.base.adapter.SmartViewHolder
import com.u17173.challenge.R

import me.drakeet.multitype.ItemViewBinder

class SpecialTagViewBinder : ItemViewBinder<String, SpecialTagViewBinder.ViewHolder>() {
    override fun onBindViewHolder(holder: ViewHolder, item: String) {
        holder.setData(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.circle_recycle_item_challenge_tag, parent, false))
    }

    class ViewHolder(itemView: View) : SmartViewHolder<String>(itemView) {
        /**
         * A null string is passed straight to setText, which leaves the tag's text empty.
         */
        override fun setData(vm: String?) {
            super.setData(vm)
            itemView.findViewById<TextView>(R.id.tvChildItemName).setText(vm)
        }

    }
}
