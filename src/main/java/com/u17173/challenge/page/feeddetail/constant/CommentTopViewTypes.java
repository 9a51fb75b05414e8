package com.u17173.challenge.page.feeddetail.constant;

/**
 * 评论指定 View type
 */
public interface CommentTopViewTypes {
    /**
     * 评论详情
     */
    String replyTop = "reply_top";
    /**
     * 评论列表顶部
     */
    String commentListTop = "comment_list_top";
    /**
     * 指定评论
     */
    String specificComment = "specific_comment";
}
