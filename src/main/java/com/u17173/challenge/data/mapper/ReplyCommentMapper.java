/*
 * Turns reply comments into view models. Each comment gets an author block from SourceMapper, a
 * chat-style time from DateUtils, a like-button view model and image view models from ImageMapper.
 * The list method maps the entries in order into a new list.
 */
package com.u17173.challenge.data.mapper;

import com.u17173.challenge.base.ui.DateUtils;
import com.u17173.challenge.data.model.ReplyComment;
import com.u17173.challenge.data.viewmodel.LikeReplyCommentBtnVm;
import com.u17173.challenge.data.viewmodel.ReplyCommentVm;
import com.u17173.challenge.data.viewmodel.ReplyCommentsVm;

import java.util.ArrayList;
import java.util.List;

public class ReplyCommentMapper {

    public static ReplyCommentVm toReplyCommentVm(ReplyComment replyComment) {
        ReplyCommentVm commentVm = new ReplyCommentVm();
        commentVm.id = replyComment.id;
        commentVm.replyId = replyComment.replyId;
        commentVm.user = replyComment.user;
        commentVm.source = SourceMapper.toReplyCommentSourceVm(replyComment);
        commentVm.replyUser = replyComment.replyUser;
        // Null content becomes an empty string, so views never receive null text.
        commentVm.content = replyComment.content == null ? "" : replyComment.content;
        commentVm.createTime = DateUtils.formatChatTime(replyComment.createTime);
        // The like button is keyed on the comment's own id, so a tap can name the comment it
        // belongs to.
        LikeReplyCommentBtnVm likeCommentBtn = new LikeReplyCommentBtnVm();
        likeCommentBtn.replyOrCommentId = replyComment.id;
        likeCommentBtn.likeStatus = replyComment.likeStatus;
        likeCommentBtn.likeCount = replyComment.likeCount;
        commentVm.likeCommentBtn = likeCommentBtn;
        commentVm.images = ImageMapper.toImageVms(replyComment.images);
        return commentVm;
    }

    public static ReplyCommentsVm toReplyCommentVms(List<ReplyComment> listData) {
        ReplyCommentsVm replyCommentsVm = new ReplyCommentsVm();
        replyCommentsVm.listData = new ArrayList<>();
        // Every entry must be non-null, because toReplyCommentVm reads its fields without checks.
        // A null listData throws.
        for (ReplyComment data : listData) {
            ReplyCommentVm commentVm = toReplyCommentVm(data);
            replyCommentsVm.listData.add(commentVm);
        }
        return replyCommentsVm;
    }

}
