/*
 * Carries just one string id and no behaviour.
 */
package com.u17173.challenge.data.viewmodel;

/**
 * 推荐页尾部 查看更多按钮的数据模型
 */
public class ChallengeRecommandSeeMoreVm {
    public String id;
}
