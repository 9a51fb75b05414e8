/*
 * Recommended circle summary with subscriber count and flags for new and subscribed.
 */
package com.u17173.challenge.data.model;

public class RecommendCircle {

    public String id;

    public String icon;

    public String title;

    public int subscribedCount;

    public boolean isNew;

    public boolean hasSubscribed;
}
