/*
 * Fills a feed card's tag row and mood icon from a TagVm. setData shows or hides the container.
 * bindTags then rebuilds a FlexboxLayout with one TextView per tag, reusing views cached in
 * tagViews by index. bindMood loads the mood image or hides it. Tapping a tag sends a tracking
 * event and opens its circle through the router, but only when the tag has a circle id.
 */
package com.u17173.challenge.page.feed.viewholder.cards

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.evnolin.android.arch.base.adapter.SmartChildViewHolder
import com.evnolin.android.arch.base.adapter.SmartViewHolder
import com.evnolin.android.arch.base.app.Smart
import com.google.android.flexbox.AlignContent
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout
import com.u17173.android.component.tracker.SmartTracker
import com.u17173.challenge.R
import com.u17173.challenge.base.ui.ResourceHelper
import com.u17173.challenge.data.viewmodel.TagVm
import com.u17173.challenge.router.AppRouter.CircleRouter
import com.u17173.challenge.util.loadImageWithBg

class TagViewHolder(itemView: View, viewHolder: SmartViewHolder<*>) : SmartChildViewHolder<TagVm>(itemView, viewHolder) {

    /**
     * Inflated tag TextViews, indexed by tag position; the list grows as needed, and 5 is only its
     * starting capacity.
     */
    private val tagViews = ArrayList<TextView>(5)

    private val container by lazy {
        itemView.findViewById<ViewGroup>(R.id.tagContainer)
    }

    private val ivMood by lazy {
        container.findViewById<ImageView>(R.id.ivMood)
    }

    init {
        setupTagLayout()
    }

    /**
     * Sets up wrapping rows with the divider drawable shown only between items, so tags flow onto
     * new lines instead of overflowing.
     */
    private fun setupTagLayout() {
        container.findViewById<FlexboxLayout>(R.id.fbTags).setDividerDrawable(ResourceHelper.getDrawable(R.drawable.feed_item_tag_divider))
        container.findViewById<FlexboxLayout>(R.id.fbTags).alignContent = AlignContent.STRETCH
        container.findViewById<FlexboxLayout>(R.id.fbTags).alignItems = AlignItems.STRETCH
        container.findViewById<FlexboxLayout>(R.id.fbTags).flexWrap = FlexWrap.WRAP
        container.findViewById<FlexboxLayout>(R.id.fbTags).setShowDivider(FlexboxLayout.SHOW_DIVIDER_MIDDLE)
    }

    private fun bindMood() {
        if (!TextUtils.isEmpty(subItemData.moodUrl)) {
            ivMood.visibility = View.VISIBLE
            ivMood.loadImageWithBg(subItemData.moodUrl)
        } else {
            ivMood.visibility = View.GONE
        }
    }

    private fun bindTags() {
        // Detaches the previous bind's children first, because addView throws when a cached view
        // still has a parent.
        container.findViewById<FlexboxLayout>(R.id.fbTags).removeAllViews()
        // tag views are reused between binds
        subItemData.tags?.forEachIndexed { index, tag ->
            val child = if (index < tagViews.size) tagViews[index] else createTagView().apply {
                tagViews.add(this)
            }
            // Replaced on every bind, so a reused view tracks this bind's tag and not the one it
            // showed before.
            child.setOnClickListener { trackTagClick(tag) }
            child.text = tag.name
            container.findViewById<FlexboxLayout>(R.id.fbTags).addView(child)
        }
        val first = container.findViewById<FlexboxLayout>(R.id.fbTags)
        // A first tag of type 2 is restyled with the circle background and the highlight colour.
        if(first.childCount != 0 && subItemData.tags.isNotEmpty() && subItemData.tags[0].type == 2) {
            val child = container.findViewById<FlexboxLayout>(R.id.fbTags).getChildAt(0) as TextView
            child.setBackgroundResource(R.drawable.feed_tag_circle_bg)
            child.setTextColor(ResourceHelper.getColor(R.color.base_tag_highlight_color))
            // Takes the restyled view out of tagViews, so later binds do not hand it out again as
            // a plain tag.
            tagViews.removeAt(0)
            container.findViewById<FlexboxLayout>(R.id.fbTags).getChildAt(0).setOnClickListener { trackTagClick(subItemData.tags[0]) }
        }
    }

    private fun createTagView(): TextView {
        // Inflated with a null parent, so the root's layout params are not applied until
        // FlexboxLayout adds the view.
        return LayoutInflater.from(context).inflate(R.layout.base_tag_item, null) as TextView
    }

    internal fun trackTagClick(item: TagVm.Item) {
        // A tag without a circle id does nothing: it sends no tracking event and opens nothing.
        val circleId = item.circleId ?: return
        SmartTracker.getInstance().trackClick("标签点击", mapOf(
            "page" to (Smart.getApp().currentResumedActivity!!.javaClass.simpleName),
            "tagId" to item.id
        ))
        CircleRouter.openCircle(circleId, CircleRouter.VALUE_DYNAMIC, item.id, item.type)
    }

    override fun setData(vm: TagVm?) {
        super.setData(vm)

        if (vm == null) {
            container.visibility = View.GONE
            return
        }
        container.visibility = View.VISIBLE
        bindTags()
        bindMood()
    }
}
