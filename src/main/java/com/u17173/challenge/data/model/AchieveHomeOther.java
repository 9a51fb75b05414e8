/*
 * Jackson model pairing a user with a flat Achieve list, with no grouping; unknown fields are
 * ignored.
 */
package com.u17173.challenge.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * 他人的勋章页
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AchieveHomeOther {
    public User user;
    public List<Achieve> achievements;
}
