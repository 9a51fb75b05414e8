package com.evnolin.android.arch.base.mvp;

/**
 * 带状态视图的 Presenter，错误视图点击重试时调用 {@link #retryLoad()}
 */
public interface SmartStatePresenter extends SmartPresenter {

    /**
     * Expected to restart the load that failed.
     */
    void retryLoad();
}
