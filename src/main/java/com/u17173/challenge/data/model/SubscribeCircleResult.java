/*
 * Result of subscribing to a circle: whether to show welcome content, and the subscriber total.
 */
package com.u17173.challenge.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SubscribeCircleResult {

    //订阅成功的时候是否显示推广内容；true-显示推广内容；false-不显示推广内容
    public boolean needWelcome;

    //关注总数
    public long subscribedCount;
}
