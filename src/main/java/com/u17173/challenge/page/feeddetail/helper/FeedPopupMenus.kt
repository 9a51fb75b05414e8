/*
 * Builds a popup-menu request for a reply, a comment or plain text and posts it on SmartBus under
 * "feed_reply_show_popup_window". The request objects put general fields to other uses: type marks
 * the kind (1 reply, 0 comment, 2 copy), commentCount and likeCount hold the touch X and Y, images
 * holds the menu labels in order, and replyCount is the report type (1 reply, 2 comment). Touch
 * coordinates are read only from a PositionTextView or PositionLinearLayout; for any other view
 * the reply and comment methods leave those fields unset.
 */
package com.u17173.challenge.page.feeddetail.helper

import android.text.TextUtils
import android.view.View
import com.evnolin.android.arch.base.bus.SmartBus
import com.u17173.challenge.component.textview.PositionTextView
import com.u17173.challenge.component.viewgroup.PositionLinearLayout
import com.u17173.challenge.data.viewmodel.FeedRepliesVm
import com.u17173.challenge.data.viewmodel.ReplyCommentVm
import com.u17173.challenge.page.feeddetail.model.FeedDetailState
import com.u17173.challenge.page.feeddetail.viewbinder.CommentViewBinder
import com.u17173.challenge.page.feeddetail.viewbinder.ReplyViewBinder
import com.u17173.challenge.page.user.UserSession

class FeedPopupMenus {

    companion object {

        /**
         * The reply id goes into both replyUserName and title; the caller's list position is kept
         * in replyPosition.
         */
        @JvmStatic
        fun showReplyPopup(clickedView: View, replyData: FeedRepliesVm.Item, position: Int) {
            val item = ReplyViewBinder.ReplyItem().apply {
                type = 1
                this.contentView = clickedView
                content = replyData.content
                replyUserName = replyData.id
                replyPosition = position
                replyCount = 1 // 举报类型：回复
                title = replyData.id // 举报 / 删除的回复 id

                if (clickedView is PositionTextView) {
                    commentCount = clickedView.touchPositionX
                    likeCount = clickedView.touchPositionY
                } else if (clickedView is PositionLinearLayout) {
                    commentCount = clickedView.touchPositionX
                    likeCount = clickedView.touchPositionY
                }

                // 自己的回复，显示 复制（如果有内容） 和 删除，否则显示 复制（如果有内容） 和 举报
                if (replyData.source.userId == UserSession.currentUserId()) {
                    images = if (TextUtils.isEmpty(replyData.content)) arrayOf("删除")
                    else arrayOf("复制", "删除")
                } else {
                    images = if (TextUtils.isEmpty(replyData.content)) arrayOf("举报")
                    else arrayOf("复制", "举报")
                }
            }

            // The popup is only requested here; whatever subscribes to this event shows it.
            SmartBus.get().post("feed_reply_show_popup_window", item)
        }

        /**
         * Same scheme as the reply menu, except type 0, replyCount 2, and replyUserId also set
         * from commentData.replyId.
         */
        @JvmStatic
        fun showCommentPopup(clickedView: View, commentData: ReplyCommentVm, position: Int) {
            val item = CommentViewBinder.CommentItem().apply {
                type = 0
                this.contentView = clickedView
                content = commentData.content
                replyUserId = commentData.replyId
                replyUserName = commentData.id
                replyPosition = position
                replyCount = 2 // 举报类型：评论
                title = commentData.id // 举报 / 删除的评论 id

                if (clickedView is PositionTextView) {
                    commentCount = clickedView.touchPositionX
                    likeCount = clickedView.touchPositionY
                } else if (clickedView is PositionLinearLayout) {
                    commentCount = clickedView.touchPositionX
                    likeCount = clickedView.touchPositionY
                }

                // 自己的评论，显示 复制（如果有内容） 和 删除，否则显示 复制（如果有内容） 和 举报
                if (commentData.source.userId == UserSession.currentUserId()) {
                    images = if (TextUtils.isEmpty(commentData.content)) arrayOf("删除")
                    else arrayOf("复制", "删除")
                } else {
                    images = if (TextUtils.isEmpty(commentData.content)) arrayOf("举报")
                    else arrayOf("复制", "举报")
                }
            }

            SmartBus.get().post("feed_reply_show_popup_window", item)
        }

        /**
         * Offers only 复制 for a plain text view; empty content returns before anything is posted.
         */
        @JvmStatic
        fun showCopyPopup(clickedView: View, content: String) {
            if (TextUtils.isEmpty(content)) return

            // Start at 0, so a view of neither position type sends a touch point of (0, 0).
            var touchPositionX = 0
            var touchPositionY = 0

            if (clickedView is PositionTextView) {
                touchPositionX = clickedView.touchPositionX
                touchPositionY = clickedView.touchPositionY
            } else if (clickedView is PositionLinearLayout) {
                touchPositionX = clickedView.touchPositionX
                touchPositionY = clickedView.touchPositionY
            }

            // Uses a plain FeedDetailState rather than a binder item, with type 2 and one label.
            val item = FeedDetailState().apply {
                type = 2
                this.contentView = clickedView
                this.content = content
                this.commentCount = touchPositionX
                this.likeCount = touchPositionY
                images = arrayOf("复制")
            }

            SmartBus.get().post("feed_reply_show_popup_window", item)
        }
    }
}
