/*
 * Adds pull-to-refresh to a stateful activity. initView wraps the activity's content view in a
 * SwipeView, and the refresh and load-more getters and setters forward to that view and its
 * config. A pull-down calls the presenter's onRefresh. mSwipeView is assigned only in initView, so
 * every delegate depends on initView having run.
 */
package com.evnolin.android.arch.base.page;

import android.view.View;

import com.evnolin.android.arch.base.mvp.SmartSwipePresenter;
import com.evnolin.android.arch.base.mvp.SmartSwipeView;
import com.evnolin.android.component.state.view.utils.ViewUtils;
import com.evnolin.android.component.swipe.view.SwipeView;
import com.evnolin.android.component.swipe.view.listener.OnRefreshListener;

/**
 * 下拉刷新页面基类
 */
public abstract class SmartSwipeActivity<T extends SmartSwipePresenter> extends SmartStateActivity<T> implements SmartSwipeView {
    protected SwipeView mSwipeView;

    /**
     * 为内容视图添加刷新功能
     */
    public SwipeView.SwipeViewBuilder buildSwipeView(View container) {
        // Refresh starts disabled; a page opts in through setRefreshEnable or by overriding this
        // builder.
        return SwipeView.with(container).setRefreshEnable(false).setOnRefreshListener((OnRefreshListener) () -> {
            getPresenter().onRefresh();
        });
    }

    @Override
    public void initView() {
        // Wraps the activity's content view as returned by ViewUtils.
        mSwipeView = buildSwipeView(ViewUtils.getContentView(this)).build();
    }

    @Override
    public boolean isLoadMoreEnable() {
        return mSwipeView.getConfig().isLoadMoreEnable();
    }

    @Override
    public boolean isRefreshEnable() {
        return mSwipeView.getConfig().isRefreshEnable();
    }

    @Override
    public void setLoadMoreEnable(boolean enable) {
        mSwipeView.setLoadMoreEnable(enable);
    }

    @Override
    public void setLoadingMore(boolean isLoading) {
        mSwipeView.setLoadingMore(isLoading);
    }

    @Override
    public void setRefreshEnable(boolean enable) {
        mSwipeView.setRefreshEnable(enable);
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        mSwipeView.setRefreshing(refreshing);
    }
}
