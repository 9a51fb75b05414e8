package com.evnolin.android.component.swipe.view.listener;

/**
 * 上拉更多的监听器
 */
public interface OnLoadMoreListener {

    /**
     * 加载更多的事件回调
     */
    void onLoadMore();
}
