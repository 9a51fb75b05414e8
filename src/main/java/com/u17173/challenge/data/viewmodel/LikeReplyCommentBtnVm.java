package com.u17173.challenge.data.viewmodel;

public class LikeReplyCommentBtnVm {

    /**
     * Tells whether replyOrCommentId names a reply or a comment.
     */
    public String type;                 // reply 或者 comment
    public String replyOrCommentId;     // 回复或者评论 ID
    public String likeStatus;           // 点赞状态:like 表示点击了
    public long likeCount;              // 点赞数
}
