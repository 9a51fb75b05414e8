/*
 * Topic entry with a top flag, id, integer hot point and title.
 */
package com.u17173.challenge.data.model;

public class RecommendTopic {

    public boolean isTop;

    public String id;

    public int hotPoint;

    public String title;
}
