/*
 * Adds a state layer to a fragment. onCreateView takes the view built by the parent class, wraps
 * it in a StateViewManager and returns the manager's container as the fragment's root. The
 * fragment handles taps on state views and retries on load failure or network check; every show
 * method forwards to the manager. Subclasses that build their own views skip this path and pass in
 * a manager through setStateManager, and either way a manager must exist before any show call.
 */
package com.evnolin.android.arch.base.page;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evnolin.android.arch.base.mvp.SmartStatePresenter;
import com.evnolin.android.arch.base.mvp.SmartStateView;
import com.evnolin.android.component.state.view.StateViewManager;
import com.evnolin.android.component.state.view.base.ViewState;
import com.evnolin.android.component.state.view.listener.StateClickListener;

/**
 * 状态页面基类
 *
 */
public abstract class SmartStateFragment<T extends SmartStatePresenter> extends SmartFragment<T> implements SmartStateView, StateClickListener {
    /**
     * 页面状态管理控制器
     */
    private StateViewManager mStateManager;

    /**
     * 使用容器视图构造状态页控制管理器
     * @param contentView 容器视图
     */
    protected StateViewManager.StateViewBuilder buildStateView(View contentView) {
        // By default wraps the whole content view; SmartListFragment overrides this to wrap only
        // its list.
        return StateViewManager.wrapView(contentView);
    }

    public StateViewManager getStateManager() {
        return mStateManager;
    }

    /**
     * 对状态视图点击事件进行响应
     * 可以重写，扩展
     * @param state 状态
     */
    @Override
    public void onClick(ViewState state) {
        // 加载失败或网络检测状态下点击时重新加载
        switch (state) {
            // LOAD_FAIL and DISCOVER_NETWORK both call retryLoad; taps on other states are
            // ignored.
            case LOAD_FAIL:
                getPresenter().retryLoad();
                break;
            case DISCOVER_NETWORK:
                getPresenter().retryLoad();
                break;
        }
    }

    /**
     * 状态页视图创建
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = super.onCreateView(inflater, container, savedInstanceState);
        mStateManager = buildStateView(contentView).setListener(this).build();
        // The manager's container, not contentView, becomes the fragment's root view.
        return mStateManager.getContainer();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * 手动设置状态视图控制管理器，配合自定义的 onCreateView 使用
     */
    protected void setStateManager(StateViewManager stateManager) {
        // Required when a subclass builds its own view in onCreateView, since otherwise only this
        // class's onCreateView sets the manager.
        mStateManager = stateManager;
    }

    /**
     * 显示内容
     */
    @Override
    public void showContent() {
        mStateManager.showContent();
    }

    /**
     * 显示状态页 -> 网络监测
     */
    @Override
    public void showDiscoverNetwork() {
        mStateManager.showDiscoverNetwork();
    }

    /**
     * 显示状态页 -> 内容为空
     */
    @Override
    public void showEmpty() {
        mStateManager.showEmpty();
    }

    /**
     * 显示状态页 -> 加载失败
     */
    @Override
    public void showLoadFail() {
        mStateManager.showLoadFail();
    }

    /**
     * 显示状态页 -> 加载中
     */
    @Override
    public void showLoading() {
        mStateManager.showLoading();
    }

    /**
     * 显示状态页 -> 无网络
     */
    @Override
    public void showNoNetwork() {
        mStateManager.showNoNetwork();
    }

    /**
     * 显示状态页 -> 页面丢失
     */
    @Override
    public void showNotFound() {
        mStateManager.showNotFound();
    }
}
