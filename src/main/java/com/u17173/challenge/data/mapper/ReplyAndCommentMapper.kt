/*
 * Maps cursor-paged replies and comments into ReplyAndCommentVm for display. The page function
 * keeps the incoming pageInfo and maps each item through toReplyAndCommentVm. That function sets
 * the id fields according to the item's type, then fills the user, like button, content, images
 * and circle titles the same way for every item.
 */
package com.u17173.challenge.data.mapper

import com.u17173.challenge.data.model.CursorPage
import com.u17173.challenge.data.model.ReplyAndComment
import com.u17173.challenge.data.viewmodel.LikeReplyCommentBtnVm
import com.u17173.challenge.data.viewmodel.ReplyAndCommentVm

class ReplyAndCommentMapper {

    companion object {

        /**
         * 回复或者评论分页数据转化
         */
        fun toReplyAndCommentPage(replyAndCommentPage: CursorPage<ReplyAndComment>): CursorPage<ReplyAndCommentVm> {

            val cursorPage = CursorPage<ReplyAndCommentVm>()

            cursorPage.apply {
                // datas is created before the loop, so a null source datas leaves an empty list;
                // pageInfo is the same object as in the source page.
                datas = mutableListOf()
                pageInfo = replyAndCommentPage.pageInfo
                replyAndCommentPage.datas?.forEach { replyAndComment ->
                    datas.add(toReplyAndCommentVm(replyAndComment))
                }
            }

            return cursorPage
        }

        /**
         * 将回复或评论转化成对应的VM
         */
        fun toReplyAndCommentVm(replyAndComment: ReplyAndComment): ReplyAndCommentVm {

            val replyAndCommentVm = ReplyAndCommentVm()

            replyAndCommentVm.apply {
                type = replyAndComment.type
                // 评论和回复分别处理
                when (type) {
                    "create-comment" -> {
                        commentId = replyAndComment.id
                        replyId = replyAndComment.replyId
                    }
                    "create-reply" -> {
                        replyId = replyAndComment.id
                        repliedObjType = replyAndComment.repliedObjType
                        repliedObjId = replyAndComment.repliedObjId
                    }
                }
                // 回复者信息转化
                fromUser =
                    SourceMapper.toUserSourceVmAt(replyAndComment.user, replyAndComment.createTime)
                // 被评论用户的昵称
                toUserNickname = replyAndComment.toUserNickname
                // 喜欢按钮转化
                likeReplyBtn = LikeReplyCommentBtnVm().apply {
                    // The like button always uses the item's own id and type, so one button model
                    // serves both comments and replies.
                    replyOrCommentId = replyAndComment.id
                    likeStatus = replyAndComment.likeStatus
                    likeCount = replyAndComment.likeCount
                    this.type = replyAndComment.type
                }
                content = replyAndComment.content
                // 图片信息处理
                images = ImageMapper.toImageVms(replyAndComment.images)
                // 圈子信息处理
                val circle = replyAndComment.circle
                // The circle, challenge and mix titles are copied flat onto the vm.
                circleTitle = circle.circleTitle
                challengeTitle = circle.challengeTitle
                mixTitle = circle.mixTitle
            }
            return replyAndCommentVm
        }

    }


}
