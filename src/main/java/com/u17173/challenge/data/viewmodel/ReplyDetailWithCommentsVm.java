package com.u17173.challenge.data.viewmodel;

/**
 * 回复详情/管理回复详情vm，包含回复详情和评论列表vm
 */
public class ReplyDetailWithCommentsVm {
    // 回复详情
    public FeedRepliesVm.Item replyDetail;
    // 评论列表
    public ReplyCommentsVm comments;
}
