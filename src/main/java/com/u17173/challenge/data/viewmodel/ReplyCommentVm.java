/*
 * Holds one comment on a reply with its author, target user, text, like button, images and
 * background color. equals and hashCode depend only on id.
 */
package com.u17173.challenge.data.viewmodel;

import com.u17173.challenge.data.model.ReplyCommentUser;

import java.util.List;

/**
 * 评论
 */
public class ReplyCommentVm {

    /**
     * 评论 ID
     */
    public String id;

    /**
     * 回复 ID
     */
    public String replyId;

    /**
     * 评论用户数据模型
     */
    public ReplyCommentSourceVm source;

    /**
     * 评论用户信息
     */
    public ReplyCommentUser user;

    /**
     * 被评论者信息
     */
    public ReplyCommentUser replyUser;

    /**
     * 评论内容
     */
    public String content;

    /**
     * 点赞按钮
     */
    public LikeReplyCommentBtnVm likeCommentBtn;

    public String createTime;

    public List<ImageVm> images;

    /**
     * 评论 item 的背景色
     */
    public int commentItemBgColor;

    @Override
    public boolean equals(Object obj) {
        // A null argument is never equal.
        if (obj == null)
            return false;

        if (this == obj)
            return true;

        if (obj instanceof ReplyCommentVm) {
            ReplyCommentVm target = (ReplyCommentVm) obj;
            // Two comments match when their id strings are equal. The other object's id must be
            // non-null.
            return target.id.equals(this.id);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Parses id as a decimal int, so "42" hashes to 42. id must be an integer string within
        // int range, or NumberFormatException is thrown. Equal ids give equal hashes, as equals
        // requires.
        return Integer.parseInt(id);
    }
}
