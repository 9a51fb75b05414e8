/*
 * Opens the thing a reply or comment points at rather than the item itself. The click is tracked
 * first. A "reply" opens the whole feed, or the mix when postType is "collection". A "subComment"
 * opens the target comment inside its target reply, and a "comment" opens the target reply. Both
 * branches handle the two comment types the same way.
 */
package com.u17173.challenge.page.user.home.reply

import android.view.View
import com.u17173.android.component.tracker.ClickTracker
import com.u17173.challenge.router.AppRouter

/**
 * 跳转评论目标
 */
class ReplyTargetClickListener(private val holder: UserReplyViewBinder.ViewHolder) : View.OnClickListener {

    override fun onClick(v: View) {
        // 埋点
        ClickTracker.trackView(v)
        // The current item is read at click time, so the target always matches the row as it is
        // now bound.
        val vm = holder.itemData

        // Any other postType, including null, takes this non-collection branch; unknown item types
        // do nothing.
        if (vm.postType != "collection") {
            when (vm.type) {
                "reply" -> {
                    AppRouter.FeedRouter.openFeed(
                            feedId = vm.targetPostId
                    )
                }
                "subComment" -> AppRouter.ReplyRouter.openComment(
                        replyId = vm.targetReplyId,
                        commentId = vm.targetCommentId
                )
                "comment" -> AppRouter.ReplyRouter.openReply(
                        replyId = vm.targetReplyId
                )
            }
        } else {
            when (vm.type) {
                "reply" -> AppRouter.ChallengeRouter.openMix(
                        mixId = vm.targetCollectionId
                )
                "subComment" -> AppRouter.ReplyRouter.openComment(
                        replyId = vm.targetReplyId,
                        commentId = vm.targetCommentId

                )
                "comment" -> AppRouter.ReplyRouter.openReply(
                        replyId = vm.targetReplyId
                )
            }
        }
    }
}
