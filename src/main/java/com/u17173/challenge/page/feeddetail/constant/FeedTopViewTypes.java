package com.u17173.challenge.page.feeddetail.constant;

/**
 * 帖子顶部 View type
 */
public interface FeedTopViewTypes {

    /**
     * 帖子顶部。
     */
    String feedTop = "feed_top";
    /**
     * 评论（回复）列表头部
     */
    String replyListTop = "reply_list_top";

    /**
     * 指定评论（回复）
     */
    String specificReply = "specific_reply";
}
