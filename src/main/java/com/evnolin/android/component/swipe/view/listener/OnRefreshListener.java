package com.evnolin.android.component.swipe.view.listener;

/**
 * 下拉刷新的监听器
 */
public interface OnRefreshListener {

    /**
     * 触发刷新回调
     */
    void onRefresh();

}
