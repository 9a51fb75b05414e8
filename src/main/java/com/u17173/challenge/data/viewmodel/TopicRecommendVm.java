/*
 * Holds recommended topics. Each Item carries the topic id, its circle id and icon, its title, a
 * cover image and a visit-count description string.
 */
package com.u17173.challenge.data.viewmodel;

import java.util.List;

/**
 * vm：话题推荐列表vm
 */
public class TopicRecommendVm {

    public List<Item> items;

    public static class Item {
        public String id; // topicId
        public String circleId; // 话题所在圈子id
        public String title; // 话题标题
        public String circleIcon; // 话题所在圈子的头像
        public String cover; // 话题使用的第一张图片
        public String countDesc; // 话题总访问量
    }
}
