package com.u17173.challenge.data.model;

/**
 * 推荐圈子信息
 */
public class PublishCircleModel {

    /**
     * 圈子ID
     */
    public String id;
    /**
     * 图标
     */
    public String icon;
    /**
     * 圈子名称
     */
    public String title;
    /**
     * 圈子接龙数量
     */
    public long challengeCount;
    /**
     * 是否已关注；true-已关注
     */
    public boolean hasSubscribed;

}
