/*
 * Jackson-bound record of a challenge with its category and candidatePoint; JSON keys not declared
 * here are ignored instead of failing the parse.
 */
package com.u17173.challenge.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 高分挑战
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ChallengeHighPoint {
    public String id;
    public String title;
    public String cover;
    public String categoryId;
    public String categoryTitle;
    public int candidatePoint;
}
