/*
 * Wrapper whose only content is the nested ChallengeCategory, which carries the circle's details;
 * its counts use long, unlike the int counts in Circle.
 */
package com.u17173.challenge.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 圈子详情
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CircleDetail {
    public ChallengeCategory challengeCategory;

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class ChallengeCategory {
        public String id;
        public String title;
        public String icon;
        public String banner;
        public long subscribedCount;
        public long challengeCount;
        public long challengePostCount;
        public boolean hasSubscribed;
        public String subscriberTitle;
    }
}
