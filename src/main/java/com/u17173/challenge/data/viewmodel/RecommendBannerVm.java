/*
 * Wraps the banner list for the recommend page.
 */
package com.u17173.challenge.data.viewmodel;

import com.u17173.challenge.data.model.BaseBanner;

import java.util.List;

/**
 * 推荐页轮播图数据模型
 */
public class RecommendBannerVm {

    /**
     * 轮播图数据
     */
    public List<BaseBanner> banners;

    /**
     * Keeps the given list reference without copying it, so later changes to that list show here.
     * Null is accepted.
     */
    public RecommendBannerVm(List<BaseBanner> banners) {
        this.banners = banners;
    }
}
