package com.u17173.challenge.data.viewmodel;

/**
 * 动弹详情页面数据模型
 */
public class FeedDetailWithRepliesVm {

    /**
     * 动弹详情顶部
     */
    public FeedDetailVm feedDetail;

    /**
     * 热门最新回复
     */
    public FeedRepliesVm feedReplies;
}
