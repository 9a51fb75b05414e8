/*
 * Entry in the received likes and comments list, read by Jackson with unknown keys ignored.
 * Several fields are renamed on the wire: replyableId, replyableType, postId and toUser map to
 * other Java names, so editing a @JsonProperty value changes which key is read. The nested Circle
 * groups the circle, challenge and collection titles, which are also read from renamed keys.
 */
package com.u17173.challenge.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * 点赞、收到的评论实体
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ReplyAndComment {

    /**
     * 评论id
     */
    public String id;

    /**
     * 操作类型
     * like、postComment、commentComment
     */
    public String type;

    /**
     * repliedObj表示被点赞或被评论的对象
     * 对象的id，对象的类型repliedObjType（image，link，text，image）
     */
    @JsonProperty("replyableId")
    public String repliedObjId;

    /**
     * Read from replyableType; gives the kind of the object that replyableId points to.
     */
    @JsonProperty("replyableType")
    public String repliedObjType;

    /**
     * 评论最大源头的Feed
     */
    @JsonProperty("postId")
    public String feedId;

    /**
     * A long numeric timestamp value as the server sends it.
     */
    public long createTime;

    /**
     * 操作的用户
     */
    public User user;

    /**
     * 评论的内容
     */
    public String content;

    /**
     * 评论的图片或GIF或者动图
     */
    public List<Image> images;

    /**
     * 回复的用户
     */
    @JsonProperty("toUser")
    public String toUserNickname;

    /**
     * <p>
     * 个人点赞评论状态（true - 已点赞，false - 未点赞）
     * <li>喜欢的状态</li>
     */
    public String likeStatus;

    /**
     * 点赞数
     */
    public long likeCount;

    /**
     * 二次评论总数接口返回，如果为0则不显示二次评论
     */
    public int commentCount;

    /**
     * 二次评论接口返回，取前三条展示，为0条时不显示
     * 二次评论的评论字段一直为null
     */
    public List<ReplyComment> comments;

    /**
     * Reply identifier string, separate from this entry's own id.
     */
    public String replyId;

    /**
     * The nested Circle type below, not the package-level Circle class.
     */
    public Circle circle;

    /**
     * 圈子的Title等字段
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Circle {
        /**
         * 圈子标题
         */
        @JsonProperty("circle")
        public String circleTitle;

        /**
         * 接龙标题
         */
        @JsonProperty("challenge")
        public String challengeTitle;

        /**
         * 合集标题
         */
        @JsonProperty("collection")
        public String mixTitle;
    }
}
