/*
 * Challenge detail bound from JSON. The flags and takeOnType describe how a user may take part,
 * and beginTime marks when the challenge opens. Nested types group the label, take-on status,
 * category and rule cover. Each nested class carries its own ignore annotation, so unknown keys
 * are skipped at every level.
 */
package com.u17173.challenge.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * 挑战（主题）详情
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ChallengeTopic {
    public String id;
    public String title;
    public String cover;
    public String intro;
    public String challengeType;
    public ChallengeLabel challengeLabel;
    public int candidateCount;
    public int uncandidateCount;
    public int candidatePoint;
    public boolean canTakeOnMultiple;
    public boolean isCopyrightRequired;
    /** take-on-no-limit / take-on-require-video / take-on-require-image / ... */
    public String takeOnType;
    public TakeOnStatus takeOnStatus;
    public boolean hasEnded;
    public boolean hasStopped;
    public Category category;
    public RuleCover ruleCover;
    /** 开始时间（秒），未开始的挑战打开预告 */
    public long beginTime;
    public boolean requireMentionGame;
    public boolean hasReminded;
    public List<Prize> prizes;

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class ChallengeLabel {
        public String name;
        public String candidateLabel;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class TakeOnStatus {
        /** has-taken-on 已参与 */
        public String type;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Category {
        /**
         * The category id is an int here, while the other ids in these models are strings.
         */
        public int id;
        public String title;
        public String icon;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class RuleCover {
        /** image / video */
        public String type;
        public String url;
        public String coverUrl;
    }
}
