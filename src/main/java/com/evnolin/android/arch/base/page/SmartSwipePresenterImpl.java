/*
 * Presenter for pages that load once and support pull-to-refresh. start and retryLoad show the
 * loading state and call loadData(false), while a pull-down calls loadData(true). Subclasses
 * report the outcome through onLoadDataSuccess or onLoadDataFail. Both clear the refresh indicator
 * and choose state views by whether any load has succeeded.
 */
package com.evnolin.android.arch.base.page;

import com.evnolin.android.arch.base.mvp.SmartSwipePresenter;
import com.evnolin.android.arch.base.mvp.SmartSwipeView;

/**
 * 下拉刷新页面 Presenter 实现类
 */
public abstract class SmartSwipePresenterImpl implements SmartSwipePresenter {
    /**
     * 是否已加载成功
     */
    private boolean mIsLoadSuccess;

    /**
     * 加载数据失败时调用
     */
    public void onLoadDataFail() {
        // 尚未加载成功过时显示错误视图
        if (!mIsLoadSuccess) {
            // After one success, a failed refresh keeps the current content and only stops the
            // indicator.
            getView().showLoadFail();
        }
        // 移除刷新视图和头部进度动画
        getView().setRefreshing(false);
    }

    /**
     * 加载数据成功时调用
     */
    public void onLoadDataSuccess() {
        // Content is shown only on the first success; later successes only stop the refresh
        // indicator.
        if (!mIsLoadSuccess) {
            mIsLoadSuccess = true;
            // 显示内容
            getView().showContent();
        }

        // 移除刷新视图和头部进度动画
        getView().setRefreshing(false);
    }

    /**
     * 下拉刷新时调用此方法
     */
    @Override
    public void onRefresh() {
        // Passing true marks a pull-down, so subclasses can tell it apart from the initial load
        // and retries, which pass false.
        loadData(true);
    }

    /**
     * 错误视图重试响应
     * 可以重写
     */
    @Override
    public void retryLoad() {
        getView().showLoading();
        loadData(false);
    }

    /**
     * View 初始化完成后调用此方法
     */
    @Override
    public void start() {
        getView().showLoading();
        loadData(false);
    }

    protected abstract SmartSwipeView getView();

    /**
     * 加载数据
     *
     * @param isRefresh 是否为下拉刷新
     */
    protected abstract void loadData(boolean isRefresh);
}
