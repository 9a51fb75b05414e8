package com.evnolin.android.component.swipe.view.listener;

/**
 * 自动加载的监听器
 */
public interface OnAutoLoadMoreListener {

    /**
     * 加载更多的事件回调
     */
    void onLoadMore();
}
