/*
 * Jackson-bound triple of id, followStatus string and followerCount, with unknown keys ignored.
 */
package com.u17173.challenge.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 关注/取消关注后的关注状态
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserFollowStatus {
    public String id;
    public String followStatus;
    public int followerCount;
}
