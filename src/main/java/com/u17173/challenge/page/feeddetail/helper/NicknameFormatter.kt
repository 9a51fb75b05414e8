/*
 * Builds display nicknames for two reply-user model types: a feed author gets the
 * <img_feed_author/> tag appended, e.g. "Tom" becomes "Tom<img_feed_author/>", while other users
 * keep their nickname unchanged.
 */
package com.u17173.challenge.page.feeddetail.helper

import com.u17173.challenge.data.model.ReplyCommentUser
import com.u17173.challenge.data.viewmodel.LatestRepliesVm

class NicknameFormatter {
    companion object {

        const val FEED_AUTHOR_TAG = "<img_feed_author/>"

        /**
         * Same rule as the LatestRepliesVm overload below; the two are kept identical.
         */
        @JvmStatic
        fun formatNickname(user: ReplyCommentUser): String {
            return if (user.isFeedAuthor) {
                "${user.nickname}$FEED_AUTHOR_TAG"
            } else {
                user.nickname
            }
        }

        /**
         * 格式化昵称
         * 如果是楼主的昵称，显示 昵称<img_feed_author/>
         */
        @JvmStatic
        fun formatNickname(user: LatestRepliesVm.ReplyUser): String {
            return if (user.isFeedAuthor) {
                "${user.nickname}$FEED_AUTHOR_TAG"
            } else {
                user.nickname
            }
        }
    }
}
