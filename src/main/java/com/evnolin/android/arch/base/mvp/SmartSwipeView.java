/*
 * View contract for pull-to-refresh screens: toggles refresh and load-more availability and their
 * in-progress indicators.
 */
package com.evnolin.android.arch.base.mvp;

/**
 * 下拉刷新视图类
 */
public interface SmartSwipeView extends SmartStateView {

    boolean isRefreshEnable();

    boolean isLoadMoreEnable();

    void setRefreshEnable(boolean enable);

    void setLoadMoreEnable(boolean enable);

    void setRefreshing(boolean refreshing);

    void setLoadingMore(boolean loadingMore);
}
