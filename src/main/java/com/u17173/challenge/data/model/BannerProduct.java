/*
 * Jackson model of a store banner: the image source plus the nested Product it shows, with id,
 * title, point and productUrl. Unknown fields are ignored at both levels.
 */
package com.u17173.challenge.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 积分商城 banner 商品
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BannerProduct {
    /** 图片地址 */
    public String source;
    public Product product;

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Product {
        public String id;
        public String title;
        public int point;
        public String productUrl;
    }
}
