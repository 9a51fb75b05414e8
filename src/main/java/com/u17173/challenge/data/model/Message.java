/*
 * One notification message read from JSON. It links to a sender, a challenge, a post, a
 * collection, comments or replies, an official source, a product, and aggregated users. Several
 * JSON keys are renamed: message becomes content, challengePost becomes feed, collection becomes
 * mix, and official becomes officialMsgSource.
 */
package com.u17173.challenge.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * 消息
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Message {

    public User fromUser;
    public Challenge challenge;
    @JsonProperty("message")
    public String content;
    /**
     * This id is numeric, while most other ids in these models are strings.
     */
    public long id;
    @JsonProperty("challengePost")
    public Feed feed;
    @JsonProperty("collection")
    public FeedMix mix;

    /**
     * 这条消息是否已读
     */
    public boolean hasRead;
    public long createTime;
    public int type;
    public long aggregatedCount;
    public List<AggregatedUser> aggregatedUsers;
    /**
     * The names are crossed. The JSON key targetComment fills sourceComment and targetReply fills
     * sourceReply, while the sourceComment and sourceReply keys fill the target fields below.
     */
    @JsonProperty("targetComment")
    public ReplyComment sourceComment;
    @JsonProperty("targetReply")
    public FeedReplies.Item sourceReply;
    /**
     * 源评论，现在的消息回传中，target 这个字段代表目标评论
     */
    @JsonProperty("sourceComment")
    public ReplyComment targetComment;
    /**
     * 源回复，现在的消息回传中，target 这个字段代表目标回复
     */
    @JsonProperty("sourceReply")
    public FeedReplies.Item targetReply;
    /**
     * ExtraData maps awardPointTips, questLinkLabel, linkText, collectionId and
     * challengeCategoryId onto differently named fields.
     */
    public ExtraData extraData;
    @JsonProperty("official")
    public OfficialMsgSource officialMsgSource;
    /**
     * 购买商品时候，返回
     */
    public Product product;

    /**
     * 额外数据，动态扩展字段
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class ExtraData {
        @JsonProperty("awardPointTips")
        public String awardCreditTips;
        public long expiredCreditCount;
        public String expireAtTips;
        @JsonProperty("questLinkLabel")
        public String taskLinkLabel;
        /**
         * 圈子界面的漂浮窗跳转关键字
         */
        @JsonProperty("linkText")
        public String highlightText;

        /**
         * 精选集通知界面的直接跳转精选集详情
         */
        @JsonProperty("collectionId")
        public String mixId;

        /**
         * 圈子通知界面直接跳转圈子详情的id
         */
        @JsonProperty("challengeCategoryId")
        public String circleId;
    }

    /**
     * 购买商品时，返回
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Product {
        public String id;
        public String title;
        public Image cover;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Challenge {
        public String id;
        public String title;
        public String cover;
    }
}
