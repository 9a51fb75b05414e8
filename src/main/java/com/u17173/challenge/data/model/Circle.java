/*
 * Circle summary bound from JSON, with its counts, the user's membership state and the display
 * name for members; unknown keys are ignored.
 */
package com.u17173.challenge.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 圈子
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Circle {
    public String id;
    public String title;
    public String icon;
    public String cover;
    public boolean isNew;
    /** 加入人数 */
    public int subscribedCount;
    /** 成员称呼，如“玩家” */
    public String subscriberTitle;
    public int challengeCount;
    public boolean isSubscribed;
}
