/*
 * Data for the publish screen: recommended challenges, moods, the current circle and challenge,
 * recommended topic tags, and two counts, read by Jackson with unknown keys ignored. The outer
 * class and every nested type implement Serializable. Java serialization of an instance therefore
 * succeeds only if Mood and the other types it refers to are Serializable as well.
 */
package com.u17173.challenge.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PublishCreateInfoModel implements Serializable {

    public List<Challenge> recommendChallenges;

    public List<Mood> moods;

    /**
     * Circle and Challenge here are the nested types declared below, not package-level classes
     * with the same names.
     */
    public Circle circle;

    public Challenge challenge;

    /**
     * Refers to the nested Tag below, not the package-level Tag class, which has the same two
     * fields.
     */
    public List<Tag> recommendSpecialTags;

    public int specialTagCount;

    public int challengeCount;

    /**
     * 圈子信息
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Circle implements Serializable {
        public String id;

        public String title;

        public String icon;
    }

    /**
     * 接龙信息
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Challenge implements Serializable {

        // 发布ID
        public String id;

        // 发布标题
        public String title;

        // 发布简介
        public String intro;

        // 是否顶置
        public boolean isTop;

        // 是否开始
        public boolean hasStarted;

        // 是否支持多人参与
        public boolean canTakeOnMultiple;

        // 是否需要内容使用授权
        public boolean isCopyrightRequired;

        // 是否需要选择游戏
        public boolean requireMentionGame;

        // 接龙参与属性
        public String takeOnType;

    }

    /**
     * 话题
     * recommendSpecialTags
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Tag implements Serializable {

        /**
         * Topic id as a string; together with title, these are the only fields Jackson fills here.
         */
        public String id;

        public String title;

    }

    /**
     * 特殊选择器
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class SpecialTagSelector implements Serializable {

        public String label;

        public boolean hasCategory;

        /**
         * Uses the package-level SpecialTag type; SpecialChooseParam holds an instance of this
         * selector.
         */
        public List<SpecialTag> defaultSpecialTags;

    }
}
