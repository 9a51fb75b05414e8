/*
 * Summary of a collection as read from JSON, used on its own and inside Feed, Message and
 * CircleHome. It holds ids, covers, counters, creation time in seconds, completion state, KOL info
 * and special tags. Its nested classes have no ignoreUnknown annotation, so unknown keys inside
 * them follow the mapper's global setting.
 */
package com.u17173.challenge.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FeedMix {
    /**
     * 删除时间
     */
    public int deletedAt;

    /**
     * 精选集的ID
     */
    public String id;

    /**
     * 精选集的标题
     */
    public String title;

    /**
     * 精选集的封面图
     */
    public String cover;

    /**
     * 精选集的原始封面图
     */
    public String originCover;

    /**
     * 精选集的副标题
     */
    public String subtitle;

    /**
     * 浏览量
     */
    public int viewCount;

    /**
     * 该精选集中包含的帖子数量
     */
    public int postsCountInContent;

    /**
     * 评论数
     */
    public int replyCount;

    /**
     * 精选集创建时间（秒）
     */
    public long createTime;

    /**
     * 完结状态
     */
    public CompletedStatus completedStatus;

    /**
     * KOL 信息
     */
    public Kol kol;

    /**
     * 精选集的特别推荐
     */
    public List<SpecialTag> specialTags;

    /**
     * 完结状态
     */
    public static class CompletedStatus {
        /**
         * 是否完结
         */
        public boolean isCompleted;

        /**
         * 最后更新时间
         */
        public int lastUpdated;

        /**
         * 是否已读
         */
        public boolean hasRead;
    }

    /**
     * kol 信息
     */
    public static class Kol {
        public int kolCount;
        /**
         * This User type is also reused for the KOL entry.
         */
        public User user;
    }

    public static class User {
        /**
         * Follow and verified states arrive as strings, so comparisons must use string values such
         * as "followed", not ints.
         */
        public String id;

        /**
         * 用户昵称
         */
        public String nickname;

        public String sex;

        /**
         * 头像
         */
        public String avatar;

        /**
         * 是否关注 (unfollowed-未关注，followed-已关注)
         */
        public String followStatus;

        /**
         * 达人标、认证标: 0-没有；1-B站KOL；2-平台KOL
         */
        public String verified;
    }

    public static class SpecialTag {
        public String id;
        public String title;
    }
}
