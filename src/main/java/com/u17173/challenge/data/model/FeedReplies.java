/*
 * One page of replies. The JSON key listData fills replies, alongside the page number, page size
 * and total count. replies starts as an empty ArrayList, so a response without listData gives an
 * empty page rather than null. Each Item carries content, author, images, counts, nested comments
 * and a like status.
 */
package com.u17173.challenge.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FeedReplies {
    /**
     * 回复列表
     */
    @JsonProperty("listData")
    public List<Item> replies = new ArrayList<>();

    /**
     * 页号，starts from 1
     */
    public long pageNo;

    /**
     * 每页大小
     */
    public long pageSize;

    /**
     * 总数量
     */
    public long totalNum;

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Item {
        public String id;
        public String content;
        public ReplyCommentUser user;
        /**
         * 回复对象 id
         */
        @JsonProperty("replyableId")
        public String repliedObjId;
        /**
         * 回复对象类型 post/questTopic
         */
        @JsonProperty("replyableType")
        public String repliedObjType;
        public List<Image> images;
        /**
         * Absent numeric keys leave likeCount and commentCount at 0.
         */
        public int likeCount;
        public int commentCount;
        public List<ReplyComment> comments;
        /**
         * 是否点赞：liked已点赞、unliked未点赞
         */
        public String likeStatus;
        public long createTime;
    }
}
