package com.evnolin.android.component.banner;

/**
 * 创建轮播图的一项
 */
public interface BannerItemFactory extends BannerItemCreator {
}
