package com.u17173.challenge.data.viewmodel;

/**
 * 专题详情页面数据模型
 */
public class MixDetailWithRepliesVm {

    /**
     * 专题详情
     */
    public MixDetailVm mixDetailVm;

    /**
     * 热门回复
     */
    public FeedRepliesVm feedReplies;
}
