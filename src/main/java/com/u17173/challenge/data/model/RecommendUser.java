/*
 * User profile returned for recommendations, read by Jackson with unknown keys ignored.
 */
package com.u17173.challenge.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RecommendUser {

    //  user info
    public int id;

    public String nickname;

    public String introduction;

    public String originalAvatar;

    public String avatar;

    /**
     * Read from the JSON key sex and kept as a plain string, not an enum.
     */
    @JsonProperty("sex")
    public String gender;

    public String followStatus;

    public String verified;

    public int followerCount;

    public int candidateCount;

}
