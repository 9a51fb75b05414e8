/*
 * Single-choice mood list on the publish success page. The binder holds the one selectedMood. A
 * click stores the clicked mood and refreshes the whole adapter, so every holder rebinds and
 * compares its own mood with the selection. The holder is an inner class so that it can read and
 * write that field.
 */
package com.u17173.challenge.page.publish.success.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.evnolin.android.arch.base.adapter.SmartViewHolder
import com.u17173.android.component.tracker.ClickTracker
import com.u17173.challenge.GlideUtils
import com.u17173.challenge.R
import com.u17173.challenge.base.ui.ResourceHelper
import com.u17173.challenge.data.model.PublishSuccessMood
import me.drakeet.multitype.ItemViewBinder

/**
 * 发布成功页的心情列表，单选
 */
class PublishMoodBinder : ItemViewBinder<PublishSuccessMood, PublishMoodBinder.Holder>() {

    /**
     * Null until the first click. It is public, so the page can read the user's choice from it.
     */
    var selectedMood: PublishSuccessMood? = null

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): Holder {
        return Holder(inflater.inflate(R.layout.publish_item_create_mood, parent, false))
    }

    override fun onBindViewHolder(holder: Holder, item: PublishSuccessMood) {
        holder.setData(item)
    }

    inner class Holder(itemView: View) : SmartViewHolder<PublishSuccessMood>(itemView) {

        init {
            itemView.setOnClickListener {
                ClickTracker.trackView(it)
                selectedMood = itemData
                // A full refresh is needed because the previously selected row must also lose its
                // highlight.
                adapter.notifyDataSetChanged()
            }
        }

        override fun setData(t: PublishSuccessMood?) {
            super.setData(t)
            GlideUtils.getRequestManager(context).load(t?.icon).into(itemView.findViewById<ImageView>(R.id.ivMood))
            val name = itemView.findViewById<TextView>(R.id.tvMoodName)
            name.text = t?.title ?: ""
            // Moods are matched by id rather than by identity. For example, a reloaded mood object
            // with the same id still shows as selected.
            val selected = selectedMood?.id == t?.id
            name.setTextColor(ResourceHelper.getColor(if (selected) R.color.base_color_accent else R.color.base_text_1_color))
            itemView.findViewById<LinearLayout>(R.id.llMood).isSelected = selected
        }
    }
}
