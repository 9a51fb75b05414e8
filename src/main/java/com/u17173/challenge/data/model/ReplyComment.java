/*
 * Second-level comment under a reply, with its own like state and count. The author and the
 * replied-to user are ReplyCommentUser, which adds an author flag to User.
 */
package com.u17173.challenge.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * 二次评论实体
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ReplyComment {

    /**
     * 评论ID
     */
    public String id;

    /**
     * 评论内容
     */
    public String content;

    /**
     * 评论的图片
     */
    public List<Image> images;

    /**
     * <p>
     * 个人点赞状态（true - 已点赞，false - 未点赞）
     * <li>二次评论点赞状态显示彩色-喜欢</li>
     */
    public String likeStatus;

    /**
     * 点赞数
     */
    public long likeCount;

    /**
     * 用户
     */
    public ReplyCommentUser user;

    /**
     * 回复用户
     */
    public ReplyCommentUser replyUser;

    /**
     * Reply identifier string, separate from this comment's own id.
     */
    public String replyId;

    public long createTime;

}
