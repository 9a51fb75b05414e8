package com.evnolin.android.component.swipe.view.listener;

/**
 * 刷新回调
 */
public interface OnRefreshCallback {
    /**
     * 刷新完成
     */
    void onRefresh();
}
