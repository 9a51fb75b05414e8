/*
 * Plain data holder for a challenge's id, title and cover, filled from JSON by Jackson with
 * unknown keys skipped.
 */
package com.u17173.challenge.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 帖子所属的挑战（主题）
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Challenge {
    public String id;
    public String title;
    public String cover;
}
