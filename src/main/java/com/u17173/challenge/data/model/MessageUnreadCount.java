/*
 * Unread counts by message kind as read from JSON: new posts from followed users, a total,
 * official messages, and per-circle unread details.
 */
package com.u17173.challenge.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * 各种类型消息的未读数量
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MessageUnreadCount {

    public int type;

    /**
     * 新动态数量
     * 关注用户发帖数量，最大值 99+
     */
    public int followDynamicCount;

    /**
     * 总数量: 圈子、官方、通知消息总数量，最大值 99+
     */
    public long totalUnreadCount;

    /**
     * 官方消息
     */
    public long officialUnreadCount;

    /**
     * Stays null when the JSON has no circleUnread object, so check it before reading circles.
     */
    public CircleUnread circleUnread;

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class CircleUnread {
        public int circleUnreadCount; // 所有圈子的未读消息总数量，最大值 99+
        public List<Circle> circles; // 每个圈子的未读消息
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Circle {
        public String id;
        @JsonProperty("title")
        public String name;
        public String icon;
    }
}
