/*
 * Builds a stateful fragment page with pull-to-refresh. onCreateView inflates a container layout
 * and adds the page layout to it. It then wraps that content in a StateViewManager and wraps the
 * manager's container in a SwipeView. The refresh and load-more delegates all go through
 * mSwipeView, which exists only after onCreateView.
 */
package com.evnolin.android.arch.base.page;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evnolin.android.arch.base.R;
import com.evnolin.android.arch.base.mvp.SmartSwipePresenter;
import com.evnolin.android.arch.base.mvp.SmartSwipeView;
import com.evnolin.android.component.state.view.StateViewManager;
import com.evnolin.android.component.swipe.view.SwipeView;
import com.evnolin.android.component.swipe.view.listener.OnRefreshListener;

/**
 * 下拉刷新页面基类
 */
public abstract class SmartSwipeFragment<T extends SmartSwipePresenter> extends SmartStateFragment<T> implements SmartSwipeView {
    protected SwipeView mSwipeView;

    /**
     * 增加下拉刷新框架，可重写此方法添加刷新、加载功能
     * @param contentView 内容视图
     */
    public SwipeView.SwipeViewBuilder buildSwipeView(View contentView) {
        // Refresh starts disabled; override this builder to enable it or to add load-more.
        return SwipeView.with(contentView).setRefreshEnable(false).setOnRefreshListener((OnRefreshListener) () -> {
            getPresenter().onRefresh();
        });
    }

    @Override
    public boolean isLoadMoreEnable() {
        return mSwipeView.getConfig().isLoadMoreEnable();
    }

    @Override
    public boolean isRefreshEnable() {
        return mSwipeView.getConfig().isRefreshEnable();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The content is inflated with attachToRoot false, so inflate returns it alone, and it is
        // then added to the container explicitly.
        ViewGroup containerView = (ViewGroup) inflater.inflate(R.layout.smart_fragment_container, container, false);
        View contentView = inflater.inflate(getLayoutId(), containerView, false);
        containerView.addView(contentView);

        // super.onCreateView is not called, so the state manager is handed over through
        // setStateManager, with this fragment as the listener for taps on state views.
        StateViewManager stateViewManager = buildStateView(contentView).setListener(this).build();
        setStateManager(stateViewManager);
        // The SwipeView is built around the state manager's container rather than around the raw
        // content view.
        mSwipeView = buildSwipeView(stateViewManager.getContainer()).build();

        // The outer container, not the SwipeView, is returned as the fragment's root.
        return containerView;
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
