/*
 * Data for choosing a theme when publishing. Hot holds the recently joined and recommended
 * challenges, and groups holds tagged groups of challenges. All of it is bound by Jackson with
 * unknown keys ignored.
 */
package com.u17173.challenge.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布时选择主题：热门与分组
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ChooseThemeModel {
    public Hot hot;
    /**
     * Defaults to an empty list, so an absent key still leaves callers a list to iterate.
     */
    public List<Tag> groups = new ArrayList<>();

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Hot {
        /** 最近参与 */
        public List<Challenge> takeOnChallenges = new ArrayList<>();
        /** 推荐主题 */
        public List<Challenge> recommendChallenges = new ArrayList<>();
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Tag {
        public String id;
        public String title;
        /**
         * Unlike the Hot lists, this list has no default, so it stays null when the key is
         * missing.
         */
        public List<Challenge> challenges;
    }

    /**
     * This nested Challenge shadows the package's Challenge model inside this class and adds the
     * top and take-on flags.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Challenge {
        public String id;
        public String title;
        public String cover;
        public boolean isTop;
        public boolean isCopyrightRequired;
        public boolean canTakeOnMultiple;
        public String takeOnType;
    }
}
