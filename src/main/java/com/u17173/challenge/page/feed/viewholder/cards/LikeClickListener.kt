/*
 * Handles a tap on the like counter. It records the click, stops if login is needed, sends a
 * tracking event, then toggles the feed's like state through the owner's LikeAction.
 */
package com.u17173.challenge.page.feed.viewholder.cards

import android.view.View
import com.evnolin.android.arch.base.app.Smart
import com.u17173.android.component.tracker.ClickTracker
import com.u17173.android.component.tracker.SmartTracker
import com.u17173.challenge.page.user.UserSession

internal class LikeClickListener(private val owner: CountViewHolder) : View.OnClickListener {
    override fun onClick(view: View) {
        ClickTracker.trackView(view)
        if (UserSession.needLogin()) {
            return
        }

        // 埋点
        SmartTracker.getInstance()
                .trackClick("帖子点赞", mapOf("postId" to owner.subItemData!!.feedId, "type" to "feed_list ", " page " to Smart.getApp().currentResumedActivity!!.javaClass.name))

        // Sends the opposite of the current status: "like" becomes "normal", and anything else
        // becomes "like". subItemData must be non-null here or !! throws.
        if ("like" == owner.subItemData!!.likeStatus) {
            owner.likeAction.likeFeed(owner.subItemData!!.feedId, "normal")
        } else {
            owner.likeAction.likeFeed(owner.subItemData!!.feedId, "like")
        }
    }
}
