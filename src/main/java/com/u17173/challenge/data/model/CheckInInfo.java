/*
 * Check-in state from JSON; continuousDays is kept as a string, while availablePoint is an int.
 */
package com.u17173.challenge.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 签到信息
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CheckInInfo {
    public String continuousDays;
    public boolean hasFinished;
    public int availablePoint;
}
