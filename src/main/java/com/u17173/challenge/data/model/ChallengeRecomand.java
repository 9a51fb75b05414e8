/*
 * Recommended circle with its list of challenges, bound by Jackson; ChallengesBean holds each
 * challenge's counts and points.
 */
package com.u17173.challenge.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐的圈子及其挑战
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ChallengeRecomand {
    public String id;
    public String title;
    public String icon;
    public int challengeCount;
    public int subscribedCount;
    public boolean hasSubscribed;
    /**
     * Starts as an empty list, so a response without this key still gives callers a list to
     * iterate; an explicit JSON null would still replace it.
     */
    public List<ChallengesBean> challenges = new ArrayList<>();

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class ChallengesBean {
        public String id;
        public String title;
        public String cover;
        public int takeOnCount;
        public int candidatePoint;
        public int candidateCount;
    }
}
