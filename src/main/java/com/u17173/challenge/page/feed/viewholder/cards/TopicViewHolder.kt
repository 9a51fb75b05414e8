/*
 * Shows a one-line topic title from a FeedTopicVm and opens that topic when the title is tapped. A
 * null view model hides the topic container.
 */
package com.u17173.challenge.page.feed.viewholder.cards

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.evnolin.android.arch.base.adapter.SmartChildViewHolder
import com.evnolin.android.arch.base.adapter.SmartViewHolder
import com.u17173.android.component.tracker.ClickTracker
import com.u17173.challenge.R
import com.u17173.challenge.data.viewmodel.FeedTopicVm
import com.u17173.challenge.router.AppRouter.ChallengeRoutes

open class TopicViewHolder(itemView: View, parent: SmartViewHolder<*>) : SmartChildViewHolder<FeedTopicVm>(itemView, parent) {

    init {
        // Registered once. subItemData is read when the title is clicked, so the latest bind
        // decides which topic opens.
        itemView.findViewById<TextView>(R.id.tvTopicTitle).setOnClickListener { view ->
            ClickTracker.trackView(view)
            ChallengeRoutes.openTopic(subItemData.id)
        }
    }

    override fun setData(vm: FeedTopicVm?) {
        super.setData(vm)
        if (vm == null) {
            // The ?. lookups skip binding when the layout has no topicContainer or tvTopicTitle.
            itemView.findViewById<FrameLayout>(R.id.topicContainer)?.visibility = View.GONE
            return
        }

        itemView.findViewById<FrameLayout>(R.id.topicContainer)?.visibility = View.VISIBLE
        itemView.findViewById<TextView>(R.id.tvTopicTitle)?.text = vm.title
    }
}
