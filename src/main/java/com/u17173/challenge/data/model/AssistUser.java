/*
 * A JSON-mapped user record holding id, nickname, avatar, creation time and gender; unknown JSON
 * fields are ignored.
 */
package com.u17173.challenge.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 助力的用户
 */

@JsonIgnoreProperties(ignoreUnknown = true)
public class AssistUser {
    public String id;

    public String nickname;

    public String avatar;

    public long createTime;

    @JsonProperty("gender")
    public String gender;
}
