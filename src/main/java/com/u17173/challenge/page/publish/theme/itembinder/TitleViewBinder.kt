/*
 * Binds title items into rows that only display the item's title text, with no click handling
 * attached.
 */
package com.u17173.challenge.page.publish.theme.itembinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evnolin.android.arch.base.adapter.SmartViewHolder
import com.u17173.challenge.R
import kotlinx.android.synthetic.main.publish_recyclerview_item_choose_theme_title.view.*
import me.drakeet.multitype.ItemViewBinder

/**
 * 标题模板
 */
class TitleViewBinder : ItemViewBinder<TitleViewBinder.TitleItem, TitleViewBinder.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, item: TitleItem) {
        holder.setData(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.publish_recyclerview_item_choose_theme_title, parent, false))
    }

    inner class ViewHolder(itemView: View) : SmartViewHolder<TitleItem>(itemView) {

        override fun setData(item: TitleItem?) {
            super.setData(item)
            // A null item or a null title gives an empty string, so the row shows no text rather
            // than the previous title.
            itemView.tvName.text = item?.title ?: ""
        }
    }

    class TitleItem {
        /**
         * Defaults to empty; it may be set to null, which the row shows as empty.
         */
        var title: String? = ""
    }
}
