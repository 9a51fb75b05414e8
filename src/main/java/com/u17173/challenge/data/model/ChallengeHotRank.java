/*
 * Jackson-bound record of a circle's id, title and icon for the hot ranking, with unknown keys
 * ignored.
 */
package com.u17173.challenge.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 挑战页热门排行的圈子
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ChallengeHotRank {
    /** 圈子 id */
    public String id;
    public String title;
    public String icon;
}
