/*
 * Contract for a banner page indicator: BannerView places the created view over its pager at
 * getGravity, then forwards the pager's scroll, selection and state events along with the matching
 * BannerImage.
 */
package com.evnolin.android.component.banner;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.evnolin.android.component.banner.model.BannerImage;

/**
 * 轮播图指示器：视图按 {@link #getGravity()} 放在轮播图上，并收到翻页回调
 */
public interface BannerIndicator {
    /**
     * Returning null adds no view, but page events are still forwarded.
     */
    View createView(Context context, ViewGroup parent);

    int getGravity();

    void onPageScrollStateChanged(int state);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels, BannerImage bannerImage);

    void onPageSelected(int position, BannerImage bannerImage);
}
