/*
 * Banner entry for the circle page; the image address sits in circleBanner, while jumpType and url
 * are kept as raw strings.
 */
package com.u17173.challenge.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 圈子页 banner
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CircleBanner {
    public String resourceId;
    public String title;
    /** 图片地址 */
    public String circleBanner;
    public String jumpType;
    public String url;
}
