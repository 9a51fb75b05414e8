/*
 * Binds tag items into rows and keeps the single selected tag id on the binder, where all its
 * holders share it. A selected row gets bold text in the highlight colour on white; the other rows
 * get normal text on a transparent background. The selection starts empty, is claimed by the first
 * row bound, and then changes through the row's tap listener, which refreshes the whole adapter so
 * that each row restyles itself.
 */
package com.u17173.challenge.page.publish.theme.itembinder

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evnolin.android.arch.base.adapter.SmartViewHolder
import com.u17173.challenge.R
import com.u17173.challenge.data.model.ChooseThemeModel
import kotlinx.android.synthetic.main.publish_recyclerview_item_choose_theme_tag.view.*
import me.drakeet.multitype.MultiTypeAdapter
import me.drakeet.multitype.ItemViewBinder

/**
 * Tag模板
 */
class TagViewBinder : ItemViewBinder<ChooseThemeModel.Tag, TagViewBinder.ViewHolder>() {

    companion object {
        /**
         * Gives the tap listener, which reaches only the binder, the adapter it uses to refresh
         * all rows.
         */
        fun adapterOf(binder: TagViewBinder): MultiTypeAdapter {
            return binder.adapter
        }
    }

    /**
     * An empty value means nothing is selected yet.
     */
    var selectedId = ""

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.publish_recyclerview_item_choose_theme_tag, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, item: ChooseThemeModel.Tag) {
        holder.setData(item)
    }

    inner class ViewHolder(itemView: View) : SmartViewHolder<ChooseThemeModel.Tag>(itemView) {

        val binder: TagViewBinder
            get() = this@TagViewBinder

        init {
            itemView.setOnClickListener(TagSelectListener(this))
        }

        override fun setData(tag: ChooseThemeModel.Tag?) {
            super.setData(tag)

            // With nothing selected, the first row bound claims the selection; for example,
            // binding tags a then b selects a, and b is drawn unselected.
            if (selectedId == "") {
                selectedId = tag?.id ?: ""
            }

            if (selectedId == tag?.id ?: "") {
                itemView.tvName.setTextColor(context.resources.getColor(R.color.publish_theme_tag_selected_txt_color))
                itemView.tvName.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                itemView.setBackgroundColor(context.resources.getColor(R.color.white))
            } else {
                itemView.tvName.setTextColor(context.resources.getColor(R.color.base_text_2_color))
                itemView.tvName.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                itemView.setBackgroundColor(context.resources.getColor(R.color.transparent))

            }

            itemView.tvName.text = tag?.title
        }
    }
}
