/*
 * Jackson model of a user and labeled groups, each listing its Achieve entries; unknown JSON
 * fields are ignored at both levels.
 */
package com.u17173.challenge.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * 我的勋章页：按分组
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AchieveHomeMine {
    public User user;
    public List<Group> groups;

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Group {
        public String label;
        public List<Achieve> achievements;
    }
}
