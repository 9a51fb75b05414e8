/*
 * Opens the reply's own content after tracking the click. It reads the holder's current item and
 * routes by post type and item type. A "reply" opens the feed reply page, or the mix reply page
 * when postType is "collection". A "comment" or "subComment" opens the comment page in both cases.
 */
package com.u17173.challenge.page.user.home.reply

import android.view.View
import com.u17173.android.component.tracker.ClickTracker
import com.u17173.challenge.router.AppRouter

/**
 * 跳转
 */
class ReplyJumpClickListener(private val holder: UserReplyViewBinder.ViewHolder) : View.OnClickListener {

    override fun onClick(v: View) {
        // 埋点
        ClickTracker.trackView(v)
        // Item data is read at click time, so a recycled holder routes to whatever item it
        // currently shows.
        val vm = holder.itemData
        if (vm.postType != "collection") {
            // Types other than "reply", "comment" and "subComment" fall through and do nothing.
            when (vm.type) {
                "reply" -> {
                    AppRouter.FeedRouter.openFeedReply(
                            feedId = vm.targetPostId,
                            replyId = vm.id
                    )
                }
                "subComment", "comment" -> AppRouter.ReplyRouter.openComment(
                        replyId = vm.targetReplyId,
                        commentId = vm.id
                )
            }
        } else {
            // Only the "reply" case differs from the non-collection branch: it uses the collection
            // id instead of the post id.
            when (vm.type) {
                "reply" -> AppRouter.ChallengeRouter.openMixReply(
                        mixId = vm.targetCollectionId,
                        replyId = vm.id
                )
                "subComment", "comment" -> AppRouter.ReplyRouter.openComment(
                        replyId = vm.targetReplyId,
                        commentId = vm.id
                )
            }
        }
    }
}
