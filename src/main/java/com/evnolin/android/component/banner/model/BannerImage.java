/*
 * Plain data holder for one banner entry; every field stays null until its setter is called.
 */
package com.evnolin.android.component.banner.model;

/**
 * 轮播图的一项：id、标题和图片地址
 */
public class BannerImage {
    private String id;
    private String title;
    private String imageUrl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
