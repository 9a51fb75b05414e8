/*
 * Display model for a circle's home screen. It holds identity and subscription state, several long
 * counters, pinned posts, recommended mixes, a strategy entry and a background color int. The
 * nested types Top, RecommendMix and Strategy each hold one part.
 */
package com.u17173.challenge.data.viewmodel;

import android.text.SpannableString;

import java.util.List;

public class CircleHomeVm {
    public String id;
    public String name;
    public String icon;
    public boolean isSubscribed;
    public boolean newWelcome;
    public String subscribedTitle;
    public List<Top> topPosts;
    public List<RecommendMix> recommendMixes;
    public Strategy strategy;
    public long postCount; // 动态数量
    public long challengeCount; // 挑战数量
    public long collectionCount; // 初心者合集数量
    public long mixCount;  // 合辑数量
    public long subscribedCount; // 订阅数量
    public int bgColor; // 背景主要颜色色值
    public boolean hasNewRecommendCollection; // 是否有最新合集推荐




    /**
     * One pinned entry with an id, a type string and a name.
     */
    public static class Top {
        public String id;
        public String type; // mix, collection
        public String name;
    }

    /**
     * One recommended mix card with cover, titles, completion and read flags, a view count and a
     * last-updated int.
     */
    public static class RecommendMix {
        public String id;
        public String cover;
        public String title;
        /**
         * desc is already a styled SpannableString, so any styling is applied before it reaches
         * the view.
         */
        public SpannableString desc;
        public String subTitle;
        public boolean isCompleted;
        public boolean hasRead;
        public int viewCount;
        public int lastUpdated;
    }

    /**
     * Cover image and link URL for the circle's strategy entry.
     */
    public static class Strategy {
        public String cover; // 战略图
        public String url;
    }
}
