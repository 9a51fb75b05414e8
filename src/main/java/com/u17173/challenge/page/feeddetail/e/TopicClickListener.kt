/*
 * Handles a tap on a topic title: it records the view with the tracker, then opens the topic whose
 * id the holder carries at that moment.
 */
package com.u17173.challenge.page.feeddetail.e

import android.view.View
import com.u17173.android.component.tracker.ClickTracker
import com.u17173.challenge.data.viewmodel.FeedTopicVm
import com.u17173.challenge.router.AppRouter

internal class TopicClickListener(private val viewHolder: TopicViewHolder) : View.OnClickListener {
    override fun onClick(view: View) {
        ClickTracker.trackView(view)
        AppRouter.ChallengeRoutes.openTopic((viewHolder.subItemData as FeedTopicVm).id)
    }
}
