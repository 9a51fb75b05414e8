/*
 * Jackson model of a banner or splash ad with id, type, url, image source and title; unknown JSON
 * fields are ignored, so extra server fields do not break parsing.
 */
package com.u17173.challenge.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 启动页广告、首页 banner
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BaseBanner {
    public String id;
    /** url / store-home / challenge / circle */
    public String type;
    public String url;
    /** 图片地址 */
    public String source;
    public String title;
}
