/*
 * Holds string constants for the reply view types, one per kind.
 */
package com.u17173.challenge.page.feeddetail.constant;

/**
 * 评论详情 View type
 */
public interface ReplyViewTypes {
    /**
     * 评论
     */
    String replyPost = "reply_post";
    String commentReply = "comment_reply";
    String commentReplyComment = "comment_reply_comment";
    String replyMix = "reply_mix";
}
