/*
 * Banner entry with image, title, resource id, URL, take-on count and jump type string.
 */
package com.u17173.challenge.data.model;

public class RecommendBanner {

    public String banner;

    public String title;

    public String resourceId;

    public String url;

    public int takeOnCount;

    public String jumpType;


}
