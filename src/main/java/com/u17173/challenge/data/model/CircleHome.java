/*
 * Models the circle home response as Jackson reads it: the circle's profile and hot tags,
 * recommended collections that reuse FeedMix, pinned entries, and a user ranking. Every nested
 * type here ignores unknown keys, so extra server fields do not break parsing.
 */
package com.u17173.challenge.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CircleHome {
    public boolean hasNewRecommendCollection;
    /**
     * The JSON key challengeCategory fills this field. The Java field can be renamed freely, but
     * changing the annotation value breaks the mapping.
     */
    @JsonProperty("challengeCategory")
    public Circle circle;
    public List<FeedMix> recommendCollections;
    public List<Pinned> pinned;
    public UserRank userRank;

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Circle {
        public String id;
        public String icon;
        public String iconDominantColor;
        public String title;
        public String intro;
        public String embedPage;
        public String rankRoute;
        public long subscribedCount;
        public String subscriberTitle;
        public boolean hasSubscribed;
        public long collectionCount;
        public long challengeCount;
        public int challengePostCount;
        public long postCount;
        public String embedPageTitle;
        public String embedPageBanner;
        public boolean needWelcome;
        public List<HotTags> hotTags;
        public String banner;

        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class HotTags {

            public int id;

            public String title;

            public int tagType;
        }
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Pinned {
        public String id;
        public String title;
        public String type;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class UserRank {
        public List<RankList> rankList;
        /**
         * Declared as Object, so Jackson fills it with whatever shape arrives: a map, list,
         * string, number or null. Callers must check the runtime type before casting.
         */
        public Object myRank;

        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class RankList {
            public int rankNo;
            /**
             * Absent numeric keys leave ints such as this one and rankNo at 0.
             */
            public int oldRankNo;
            public String avatar;
            public String nickname;
            public String sex;
            public int userId;
            public int upvoteCount;
            public int goldCupCount;
        }
    }
}
