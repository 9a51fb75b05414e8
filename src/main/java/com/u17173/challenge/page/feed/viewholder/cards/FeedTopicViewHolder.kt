/*
 * Topic holder for feed cards: after the base TopicViewHolder binds the item, it shows or hides
 * the topic container according to the item's isShowTopic flag.
 */
package com.u17173.challenge.page.feed.viewholder.cards

import android.view.View
import android.widget.FrameLayout
import com.evnolin.android.arch.base.adapter.SmartViewHolder
import com.u17173.challenge.R
import com.u17173.challenge.data.viewmodel.FeedTopicVm

class FeedTopicViewHolder(
        itemView: View,
        parent: SmartViewHolder<*>
) : TopicViewHolder(itemView, parent) {

    override fun setData(item: FeedTopicVm?) {
        super.setData(item)
        // A null item and a false flag both end in GONE, and the safe call skips layouts that lack
        // the container.
        if (item?.isShowTopic == true) {
            itemView.findViewById<FrameLayout>(R.id.topicContainer)?.visibility = View.VISIBLE
        } else {
            itemView.findViewById<FrameLayout>(R.id.topicContainer)?.visibility = View.GONE
        }
    }

}
