/*
 * A circle with its newest challenges of the day, bound by Jackson; the nested Challenge type
 * shadows the package-level Challenge model inside this class.
 */
package com.u17173.challenge.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * 挑战页：各圈子今日最新的挑战
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ChallengeTodayLatest {
    /** 圈子 id */
    public String id;
    public String title;
    public String icon;
    public String banner;
    public int newChallengeCount;
    /**
     * Resolves to the nested ChallengeTodayLatest.Challenge, not the package-level Challenge, and
     * stays null when the key is absent.
     */
    public List<Challenge> challenges;

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Challenge {
        public String id;
        public String title;
        public String cover;
        public int candidatePoint;
    }
}
