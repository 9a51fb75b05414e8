/*
 * Shows a topic card with a cover image and a title from a FeedTopicVm, and opens the topic when
 * the card is tapped. A null view model hides the card.
 */
package com.u17173.challenge.page.feed.viewholder.cards

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.evnolin.android.arch.base.adapter.SmartChildViewHolder
import com.evnolin.android.arch.base.adapter.SmartViewHolder
import com.u17173.android.component.tracker.ClickTracker
import com.u17173.challenge.R
import com.u17173.challenge.data.viewmodel.FeedTopicVm
import com.u17173.challenge.router.AppRouter.ChallengeRoutes
import com.u17173.challenge.util.loadImageWithBg

/**
 * 图片+话题 UI 类型
 */
class TopicCardViewHolder(itemView: View, parent: SmartViewHolder<*>) : SmartChildViewHolder<FeedTopicVm>(itemView, parent) {

    private val topicLayout = itemView.findViewById<ViewGroup>(R.id.flTopic)

    init {
        // Set once at construction. It reads subItemData at click time, so it opens whichever
        // topic was bound most recently.
        topicLayout.setOnClickListener { view ->
            ClickTracker.trackView(view)

            ChallengeRoutes.openTopic(subItemData.id)
        }
    }

    override fun setData(vm: FeedTopicVm?) {
        super.setData(vm)
        // On null only the visibility changes; the cover and title keep whatever the previous bind
        // set.
        if (vm == null) {
            topicLayout.visibility = View.GONE
            return
        }

        topicLayout.visibility = View.VISIBLE
        // The image is reloaded on every bind, so a recycled card does not keep the previous
        // cover.
        topicLayout.findViewById<ImageView>(R.id.ivCover).loadImageWithBg(vm.icon)
        topicLayout.findViewById<TextView>(R.id.tvTitle).text = vm.title
    }
}
