package com.u17173.challenge.page.feeddetail.constant;

/**
 * 讨论详情 View type
 */
public interface FeedDetailTypes {
    /**
     * 帖子详情
     */
    String feedDetail = "feed_detail";
    /**
     * 帖子评论详情
     */
    String replyDetail = "reply_detail";
}
