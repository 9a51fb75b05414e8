package com.u17173.challenge.data.viewmodel;

import java.util.List;

/**
 * 接收回复和评论或点赞的 view model
 */
public class ReplyAndCommentVm {

    /**
     * 修改状态：可以修改状态内容
     */
    public boolean isRemove;

    /**
     * 消息（专题、话题、圈子、挑战）title
     */
    public String mixTitle;         // 专题
    public String challengeTitle;   // 话题
    public String circleTitle;      // 圈子

    /**
     * 消息 id
     */
    public String replyId;

    /**
     * reply 或者 comment
     */
    public String type;
    /**
     * repliedObjId and repliedObjType together name the object that was replied to.
     */
    public String repliedObjId;
    public String repliedObjType;

    /**
     * Kept apart from replyId; type tells which of the two the message is about.
     */
    public String commentId;

    /**
     * 内容
     */
    public String content;

    /**
     * 引用内容或图片
     */
    public List<ImageVm> images;

    /**
     * 来源
     */
    public SourceVm fromUser;

    /**
     * 回复点赞按钮
     */
    public LikeReplyCommentBtnVm likeReplyBtn;

    public String toUserNickname;
}
