/*
 * Turns server message pages into view models for the interactive list, the official list and the
 * official entrance. convertInteractiveMsgList sends each message with a non-empty aggregatedUsers
 * list to toAggregatedMsg and every other message to toInteractiveMsg. convertOfficialMsgList maps
 * every message with toOfficialMsg. Both copy totalNum, pageNo and pageSize and keep the message
 * order. The private to*Source helpers reduce a feed, mix, reply, comment or challenge to a
 * MessageRightSourceVm and return null for null input, so a missing source stays null in the view
 * model.
 */
package com.u17173.challenge.data.mapper

import android.text.TextUtils

import com.u17173.challenge.base.ui.DateUtils
import com.u17173.challenge.data.counter.MessageUnreadCounter
import com.u17173.challenge.data.model.Feed
import com.u17173.challenge.data.model.FeedMix
import com.u17173.challenge.data.model.FeedReplies
import com.u17173.challenge.data.model.Message
import com.u17173.challenge.data.model.MessageList
import com.u17173.challenge.data.model.OfficialMsgSource
import com.u17173.challenge.data.model.ReplyComment
import com.u17173.challenge.data.viewmodel.AggregatedMsgVm
import com.u17173.challenge.data.viewmodel.InteractiveMsgListVm
import com.u17173.challenge.data.viewmodel.InteractiveMsgVm
import com.u17173.challenge.data.viewmodel.MessageRightSourceVm
import com.u17173.challenge.data.viewmodel.OfficialEntranceVm
import com.u17173.challenge.data.viewmodel.OfficialMsgListVm
import com.u17173.challenge.data.viewmodel.OfficialMsgSourceVm
import com.u17173.challenge.data.viewmodel.OfficialMsgVm

class MessageConverter {

    companion object {

        private fun toInteractiveMsg(message: Message): InteractiveMsgVm {
            return InteractiveMsgVm().apply {
                type = message.type
                id = message.id
                // The sender is mapped together with the message's createTime, so the time shown
                // belongs to the message rather than to the user.
                fromUser = SourceMapper.toUserSourceVmAt(message.fromUser, message.createTime)
                content = message.content
                feed = toFeedSource(message.feed)
                mix = toMixSource(message.mix)
                sourceReply = toReplySource(message.sourceReply)
                targetReply = toReplySource(message.targetReply)
                sourceComment = toCommentSource(message.sourceComment)
                targetComment = toCommentSource(message.targetComment)
                hasRead = message.hasRead
                userId = message.fromUser.id
                // When the sender's followStatus is null, the button starts as "unfollowed".
                followBtnVm = FollowBtnFactory.createFollowBtn(message.fromUser.id, message.fromUser.followStatus ?: "unfollowed")
            }
        }

        fun convertInteractiveMsgList(messageList: MessageList): InteractiveMsgListVm {
            val interactiveMsgListVm = InteractiveMsgListVm().apply {
                totalNum = messageList.totalNum
                pageSize = messageList.pageSize
                pageNo = messageList.pageNo
            }
            // A null list and an empty list both take the plain branch, because the safe call
            // yields null or false and neither equals true.
            messageList.listData.forEach{
                // messages with aggregated users are shown as one aggregated item
                if (it.aggregatedUsers?.isNotEmpty() == true) {
                    interactiveMsgListVm.listData.add(toAggregatedMsg(it))
                }else{
                    interactiveMsgListVm.listData.add(toInteractiveMsg(it))
                }
            }
            return interactiveMsgListVm
        }

        /**
         * Unlike the plain item, this carries no sender, mix, target reply or target comment. The
         * user list and count pass through unchanged, and createTime is formatted here with
         * DateUtils.formatChatTime.
         */
        private fun toAggregatedMsg(message: Message): AggregatedMsgVm {
            return AggregatedMsgVm().apply {
                id = message.id
                type = message.type
                content = message.content
                feed = toFeedSource(message.feed)
                sourceReply = toReplySource(message.sourceReply)
                sourceComment = toCommentSource(message.sourceComment)
                aggregatedUsers = message.aggregatedUsers
                aggregatedCount = message.aggregatedCount
                createTime = DateUtils.formatChatTime(message.createTime)
                hasRead = message.hasRead
            }
        }
        /**
         * Content is the title, or the body when the title is null or empty according to
         * TextUtils.isEmpty.
         */
        private fun toFeedSource(feed: Feed?): MessageRightSourceVm? {
            if (feed == null) return null
            return MessageRightSourceVm().apply {
                id = feed.id
                content = if (TextUtils.isEmpty(feed.title)) feed.content else feed.title

                // Only the first media item counts. An image's original URL wins over a video's
                // cover, and a null original or cover leaves url empty.
                val itemDatas = feed.imageOrVideos
                itemDatas?.run {
                    if (itemDatas.isNotEmpty()) {
                        val image = feed.imageOrVideos.get(0).data.image
                        val video = feed.imageOrVideos.get(0).data.video
                        var url = ""
                        if (image != null) {
                            url = image.original ?: url
                        }else if (video != null) {
                            url = video.cover?: url
                        }

                        // The name image is shadowed by the local val, so this@apply is needed to
                        // set the view model field. The size suffix is added only when a URL was
                        // found, e.g. "a.jpg" becomes "a.jpg!a-1-120x120.webp". A feed without
                        // media leaves image unset.
                        if (url!="") this@apply.image = "$url!a-1-120x120.webp"
                    }
                }
            }
        }

        /**
         * The mix cover is used as it is, with no size suffix as in toFeedSource.
         */
        private fun toMixSource(mix: FeedMix?): MessageRightSourceVm? {
            if (mix == null) return null
            return MessageRightSourceVm().apply {
                id = mix.id
                content = mix.title
                image = mix.cover
            }
        }

        /**
         * The preview is the first image's thumb, or null when images is null or empty. The full
         * list is also mapped through ImageMapper.toImageVms.
         */
        private fun toReplySource(item: FeedReplies.Item?): MessageRightSourceVm? {
            item ?: return null
            return MessageRightSourceVm().apply {
                id = item.id
                content = item.content
                image = if (item.images?.isNotEmpty() == true) item.images[0].thumb else null
                images = ImageMapper.toImageVms(item.images)
            }
        }

        /**
         * Same mapping as toReplySource, applied to a comment.
         */
        private fun toCommentSource(comment: ReplyComment?): MessageRightSourceVm? {
            if (comment == null) return null
            return MessageRightSourceVm().apply {
                id = comment.id
                content = comment.content
                image = if (comment.images?.isNotEmpty() == true) comment.images[0].thumb else null
                images = ImageMapper.toImageVms(comment.images)
            }
        }

        // Official message -------------------------------------------------------------------------------------------------------

        fun convertOfficialMsgList(messageList: MessageList): OfficialMsgListVm {
            return OfficialMsgListVm().apply {
                totalNum = messageList.totalNum
                pageNo = messageList.pageNo
                pageSize = messageList.pageSize
                // listData here is the view model's own list, because apply makes it the receiver.
                messageList.listData.forEach {
                    listData.add(toOfficialMsg(it))
                }
            }
        }

        private fun toOfficialMsg(message: Message): OfficialMsgVm {
            return OfficialMsgVm().apply {
                id = message.id
                type = message.type
                officialSource = toOfficialSource(message.officialMsgSource,message.createTime)
                challenge = toChallengeSource(message.challenge)
                // Only type 1060 gets the fixed text 点击查看详情 appended; all other types keep their
                // content as it is.
                content = if (1060 == message.type) message.content + "点击查看详情" else message.content
                feed = toFeedSource(message.feed)
                sourceReply = toReplySource(message.sourceReply)
                sourceComment = toCommentSource(message.sourceComment)
                hasRead = message.hasRead

                // Fields are copied only when extraData is present. Inside run, the bare names
                // read extraData, so this@apply is needed to write the view model's fields that
                // share those names.
                message.extraData?.run {
                    this@apply.expireAtTips = expireAtTips
                    this@apply.awardCreditTips = awardCreditTips
                    this@apply.taskLinkLabel = taskLinkLabel
                    this@apply.mixId = mixId
                    this@apply.circleId = circleId
                    this@apply.highlightText = highlightText
                }


                // This runs after feed was set from message.feed above. For type 1060 with a
                // product cover, it replaces that source with a bare one holding only the cover
                // thumb, so its id and content are dropped.
                if (1060 == message.type ){
                    message.product?.cover?.let {
                        val feedSource = MessageRightSourceVm()
                        feedSource.image = message.product?.cover?.thumb
                        feed = feedSource
                    }
                }

            }
        }

        /**
         * Returns null for a null source; otherwise it formats the message's createTime for
         * display alongside the source's icon, title and jump URL.
         */
        private fun toOfficialSource(source: OfficialMsgSource?, createTime:Long): OfficialMsgSourceVm? {
            return source?.run {
                    OfficialMsgSourceVm().apply {
                    icon = source.icon
                    title = source.title
                    this.createTime = DateUtils.formatChatTime(createTime)
                    jumpUrl = source.jumpUrl
                }
            }
        }



        /**
         * A null challenge gives null; otherwise the cover becomes the image and the title becomes
         * the content.
         */
        private fun toChallengeSource(challenge: Message.Challenge?): MessageRightSourceVm? {
            return challenge?.run {
                MessageRightSourceVm().apply {
                    id = challenge.id
                    image = challenge.cover
                    content = challenge.title
                }
            }
        }

        // Official entrance -------------------------------------------------------------------------------------------------------

        fun toOfficialEntrance(message: Message?): OfficialEntranceVm? {
            // Always returns a view model, even for a null message. In that case
            // newestMessageContent and the unread count keep their defaults. The count is read
            // from MessageUnreadCounter.officialUnreadCount at call time.
            return OfficialEntranceVm().apply {
                message?.run {
                    newestMessageContent = message.content
                    officialUnreadCount = MessageUnreadCounter.officialUnreadCount
                }
            }
        }


    }


}
