/*
 * Factory that BannerView calls once for each page it instantiates, passing the pager as parent.
 */
package com.evnolin.android.component.banner;

import android.view.ViewGroup;

/**
 * 创建轮播图的一项
 */
public interface BannerItemCreator {
    BannerItem<?> createItem(ViewGroup parent);
}
