package com.evnolin.android.component.swipe.view.listener;

/**
 * 可以加载更多的布局
 */
public interface LoadMoreChecker {

    /**
     * 是否可以加载更多
     */
    boolean canLoadMore();
}
