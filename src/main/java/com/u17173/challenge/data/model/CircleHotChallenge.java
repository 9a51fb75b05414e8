/*
 * Jackson-read summary of a hot challenge in a circle: id, title, cover, rank and counters, with
 * absent numbers defaulting to 0.
 */
package com.u17173.challenge.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CircleHotChallenge {
    public String id;
    public String title;
    public String cover;
    public int rank;
    public int candidatePoint;
    public int newPostCount;
}
