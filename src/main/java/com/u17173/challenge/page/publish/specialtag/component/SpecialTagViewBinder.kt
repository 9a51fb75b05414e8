/*
 * Binds a tag in the tag picker lists. Both sets are kept by reference and read at bind and click
 * time, so a page that edits its selected set and refreshes the adapter shows the new state. A
 * click never changes the sets here. It posts an add or remove event on the bus and leaves the
 * change to whoever handles that event.
 */
package com.u17173.challenge.page.publish.specialtag.component

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.evnolin.android.arch.base.adapter.SmartViewHolder
import com.evnolin.android.arch.base.bus.SmartBus
import com.u17173.android.component.tracker.EventTracker
import com.u17173.challenge.R
import com.u17173.challenge.data.model.SpecialTag
import me.drakeet.multitype.ItemViewBinder

/**
 * 选择标签列表中的标签：已选的标为选中，点击添加或移除（默认标签不可移除）
 */
class SpecialTagViewBinder(
    private val defaultTags: Set<SpecialTag>,
    private val selectedTags: Set<SpecialTag>
) : ItemViewBinder<SpecialTag, SpecialTagViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.publish_choose_special_tag_item, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, item: SpecialTag) {
        holder.setData(item)
    }

    inner class ViewHolder(itemView: View) : SmartViewHolder<SpecialTag>(itemView) {

        private val nameText: TextView = itemView.findViewById(R.id.tvName)

        init {
            itemView.setOnClickListener {
                EventTracker.trackClick(it)
                val tag = itemData
                // Clicks on default tags are ignored, so a default tag can never be removed or
                // added again.
                if (defaultTags.contains(tag)) return@setOnClickListener
                if (selectedTags.contains(tag)) {
                    SmartBus.get().post("publish_create_choose_specail_tag_remove", tag)
                } else {
                    SmartBus.get().post("publish_create_choose_specail_tag_add", tag)
                }
            }
        }

        override fun setData(tag: SpecialTag?) {
            super.setData(tag)
            nameText.text = tag?.title
            // A tag is shown as selected when it is in either set, so default tags always look
            // selected.
            itemView.isSelected = selectedTags.contains(tag) || defaultTags.contains(tag)
        }
    }
}
