/*
 * Handles a tap on the share counter. It records the click and stops if the network check fails.
 * For a FeedVm parent, it then sends a tracking event and shows the share UI with the feed's share
 * data.
 */
package com.u17173.challenge.page.feed.viewholder.cards

import android.view.View
import com.evnolin.android.arch.base.app.Smart
import com.u17173.android.component.tracker.ClickTracker
import com.u17173.android.component.tracker.SmartTracker
import com.u17173.challenge.data.viewmodel.FeedVm
import com.u17173.challenge.page.user.share.commonshare.CommonShareFacade
import com.u17173.challenge.page.user.share.commonshare.ShareUtils

internal class ShareClickListener(private val owner: CountViewHolder) : View.OnClickListener {
    override fun onClick(view: View) {
        ClickTracker.trackView(view)

        if (!ShareUtils.checkNetwork(owner.context)) return

        val parentViewHolder = owner.parentViewHolder
        val parentItemData = parentViewHolder.itemData
        // The tracked feed id comes from the child CountVm, while the share data comes from the
        // parent FeedVm.
        if (parentItemData is FeedVm) {
            // 埋点
            SmartTracker.getInstance()
                    .trackClick("帖子分享", mapOf("postId" to owner.subItemData!!.feedId, "type" to "feed_list ", " page " to Smart.getApp().currentResumedActivity!!.javaClass.name))

            CommonShareFacade.showFeedShare(parentItemData.feedShareVm)
        }
    }
}
