/*
 * Renders one mood choice in a multitype list and shows which mood is selected. All rows of one
 * binder share selectedId. MoodClickListener sets it on a tap and refreshes the adapter, and each
 * rebind compares its mood's id with it to choose the text color and the container's selected
 * state. A mood with a null id gets a fixed local label and icon instead.
 */
package com.u17173.challenge.page.publish.create.viewbinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.evnolin.android.arch.base.adapter.SmartViewHolder
import com.u17173.challenge.GlideUtils
import com.u17173.challenge.R
import com.u17173.challenge.base.ui.ResourceHelper
import com.u17173.challenge.data.model.Mood
import me.drakeet.multitype.ItemViewBinder

class MoodViewBinder : ItemViewBinder<Mood, MoodViewBinder.Holder>() {

    /**
     * It stays null until the first tap; a tapped mood whose id is null is stored as an empty
     * string.
     */
    var selectedId: String? = null

    companion object {

        // Gives the click listener access to the protected adapter
        fun adapterOf(binder: MoodViewBinder) = binder.adapter

    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): Holder {
        val view = inflater.inflate(R.layout.publish_item_create_mood, parent, false)
        return Holder(view)
    }

    override fun onBindViewHolder(holder: Holder, item: Mood) {
        holder.setData(item)
    }

    inner class Holder(itemView: View) : SmartViewHolder<Mood>(itemView) {

        init {
            // The whole row is clickable. The listener reads the holder's itemData at tap time, so
            // one listener per holder stays correct as rows are recycled.
            itemView?.setOnClickListener(MoodClickListener(this, binder = this@MoodViewBinder))
        }

        override fun setData(t: Mood?) {
            super.setData(t)

            // A mood without id is the "no mood" entry
            if (t?.id == null) {
                itemView.findViewById<TextView>(R.id.tvMoodName).text = "不选"
                itemView.findViewById<ImageView>(R.id.ivMood).setImageDrawable(ResourceHelper.getDrawable(R.drawable.publish_ic_mood_no_choose))
                itemView.findViewById<TextView>(R.id.tvMoodName).setTextColor(ResourceHelper.getColor(R.color.base_text_1_color))
                // Returning early skips the selection styling, so this entry never takes the
                // accent color.
                return
            }

            GlideUtils.getRequestManager(context)
                    .load(t?.icon)
                    .into(itemView.findViewById<ImageView>(R.id.ivMood))

            itemView.findViewById<TextView>(R.id.tvMoodName).text = t?.title ?: ""

            // For example, after a tap on a mood with id "3", selectedId is "3" and only rows
            // whose id is "3" get accent text and a selected container. Both branches set both
            // properties because holders are reused.
            if (selectedId == t?.id) {
                itemView.findViewById<TextView>(R.id.tvMoodName).setTextColor(ResourceHelper.getColor(R.color.base_color_accent))
                itemView.findViewById<LinearLayout>(R.id.llMood).isSelected = true
            } else {
                itemView.findViewById<TextView>(R.id.tvMoodName).setTextColor(ResourceHelper.getColor(R.color.base_text_1_color))
                itemView.findViewById<LinearLayout>(R.id.llMood).isSelected = false
            }
        }
    }
}
