/*
 * Binds circle entries into list rows that show none of the item's fields. Every row, whatever its
 * item, posts an empty challenge as the chosen theme when tapped. The item class carries a name
 * and a description, but setData does not read them.
 */
package com.u17173.challenge.page.publish.theme.itembinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evnolin.android.arch.base.adapter.SmartViewHolder
import com.u17173.challenge.R
import me.drakeet.multitype.ItemViewBinder

/**
 * 圈子模板
 */
class CircleViewBinder : ItemViewBinder<CircleViewBinder.CircleItem, CircleViewBinder.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, item: CircleItem) {
        holder.setData(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.publish_recyclerview_item_choose_theme_circle, parent, false))
    }

    inner class ViewHolder(itemView: View) : SmartViewHolder<CircleItem>(itemView) {

        init {
            // The listener is a stateless singleton, so one instance serves every holder.
            itemView.setOnClickListener(EmptyChallengeSelectListener);
        }

        override fun setData(item: CircleItem?) {
            super.setData(item)
        }
    }

    class CircleItem() {
        var name: String? = ""
        var description: String? = ""
    }

}
