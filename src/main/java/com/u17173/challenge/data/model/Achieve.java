/*
 * Jackson-mapped achievement badge that ignores unknown JSON fields; details holds per-level
 * entries that are themselves Achieve, so the structure can nest.
 */
package com.u17173.challenge.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * 勋章
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Achieve {
    public long achCode;
    /** 2 为可升级的勋章 */
    public int type;
    public String name;
    public int achLevel;
    public String icon;
    public String rule;
    /** 获得时间（秒），0 为未获得 */
    public long activeTime;
    public long achRank;
    public double achRankExceedPercent;
    public String toFinishCountText;
    public int dayLimit;
    public int todayFinishedCount;
    public int limitCount;
    public int finishedCount;
    public boolean isCurrent;
    /** 各等级详情 */
    public List<Achieve> details;
}
