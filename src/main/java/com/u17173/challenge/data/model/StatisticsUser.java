package com.u17173.challenge.data.model;

/**
 * 用户统计数据
 */
public class StatisticsUser {

    /**
     * 访客数
     */
    public long totalVistors;

    /**
     * 总关注
     */
    public long totalUsers;
}
