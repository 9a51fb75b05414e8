/*
 * Jackson model holding a nickname, avatar and verified value, all as strings; unknown fields are
 * ignored.
 */
package com.u17173.challenge.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 聚合消息中的用户
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AggregatedUser {
    public String nickname;
    public String avatar;
    public String verified;
}
