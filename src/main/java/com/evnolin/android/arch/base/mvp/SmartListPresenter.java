/*
 * Adds paging, load more and its retry, to the refresh and retry contract inherited from
 * SmartSwipePresenter.
 */
package com.evnolin.android.arch.base.mvp;

/**
 * 列表页面 Presenter：下拉刷新、加载更多、加载更多失败重试
 */
public interface SmartListPresenter extends SmartSwipePresenter {

    void onLoadMore();

    void onLoadMoreRetry();
}
