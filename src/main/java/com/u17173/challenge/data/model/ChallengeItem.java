/*
 * Challenge entry inside a circle, deserialized by Jackson with unknown keys skipped; the nested
 * Champion holds the winner's avatar and nickname.
 */
package com.u17173.challenge.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * 圈子下的挑战
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ChallengeItem {
    public String id;
    public String title;
    public String cover;
    public String challengeType;
    public String challengeTypeLabel;
    public int candidateCount;
    public int challengePostCount;
    public int candidatePoint;
    /**
     * Has no default value, so it stays null when the JSON omits the key.
     */
    public List<SpecialTag> specialTags;
    public Champion champion;
    public String championPrizeLabel;

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Champion {
        public String avatar;
        public String nickname;
    }
}
