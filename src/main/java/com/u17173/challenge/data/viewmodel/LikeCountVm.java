package com.u17173.challenge.data.viewmodel;

/**
 * 点赞和点赞数
 */
public class LikeCountVm {

    /**
     * 点赞状态：like 和 unlike
     */
    public String likeStatus;

    /**
     * 点赞数
     */
    public long likeCount;
}
