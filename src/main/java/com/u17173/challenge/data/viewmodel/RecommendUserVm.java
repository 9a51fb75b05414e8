package com.u17173.challenge.data.viewmodel;

/**
 * 用户推介 view model
 */
public class RecommendUserVm {

    /**
     * 用户数据
     */
    public SourceVm source;

    /**
     * 我的粉丝数
     */
    public int followerCount;

    /**
     * 我关注的用户中, 也关注 ta 的人数 (区别于: 我可能感兴趣的用户 集合数)
     */
    public int candidateCount;

    /**
     * 关注按钮状态
     */
    public FollowBtnVm followBtnVm;
}
