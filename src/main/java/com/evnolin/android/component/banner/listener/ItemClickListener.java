/*
 * Receives the position of a clicked banner page, counted from 0.
 */
package com.evnolin.android.component.banner.listener;

/**
 * 轮播图点击
 */
public interface ItemClickListener {
    void onItemClick(int position);
}
