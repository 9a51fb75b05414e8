/*
 * Gives an activity a full-screen state layer that switches between content, loading, empty,
 * failure, network and not-found views through a StateViewManager. The manager is built after the
 * content view is set, and the activity itself listens for taps on the state views and sends
 * retries to the presenter. Each show method forwards straight to the manager, so none of them may
 * be called before afterSetContentView.
 */
package com.evnolin.android.arch.base.page;

import com.evnolin.android.arch.base.mvp.SmartStatePresenter;
import com.evnolin.android.arch.base.mvp.SmartStateView;
import com.evnolin.android.component.state.view.StateViewManager;
import com.evnolin.android.component.state.view.base.ViewState;
import com.evnolin.android.component.state.view.listener.StateClickListener;

/**
 * 状态页面基类
 *
 */
public abstract class SmartStateActivity<T extends SmartStatePresenter> extends SmartActivity<T> implements SmartStateView, StateClickListener {
    /**
     * 页面状态管理控制器
     */
    private StateViewManager mStateManager;

    /**
     * 创建状态页视图
     */
    @Override
    protected void afterSetContentView() {
        super.afterSetContentView();
        // The manager is created after super.afterSetContentView returns. Registering this
        // activity as the listener routes taps on state views into onClick.
        mStateManager = buildStateView().setListener(this).build();
    }

    /**
     * 对使用 Activity 作为容器的状态视图进行配置，子类可重写，添加自定义状态视图
     */
    protected StateViewManager.StateViewBuilder buildStateView() {
        // Wraps the whole activity by default; subclasses can override this to add custom state
        // views.
        return StateViewManager.wrapActivity(this);
    }

    public StateViewManager getStateManager() {
        return mStateManager;
    }


    /**
     * 对状态视图点击事件进行响应
     * @param state 状态
     */
    @Override
    public void onClick(ViewState state) {
        // 加载失败或网络检测状态下点击时重新加载
        switch (state) {
            // Both the load-failure and the network-check states retry through the presenter's
            // retryLoad; taps on any other state do nothing.
            case LOAD_FAIL:
                getPresenter().retryLoad();
                break;
            case DISCOVER_NETWORK:
                getPresenter().retryLoad();
                break;
        }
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
