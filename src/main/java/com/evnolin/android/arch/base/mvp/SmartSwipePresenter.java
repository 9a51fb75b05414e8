/*
 * Adds a pull-to-refresh entry point on top of the retry from SmartStatePresenter.
 */
package com.evnolin.android.arch.base.mvp;

/**
 * 下拉刷新页面 Presenter
 */
public interface SmartSwipePresenter extends SmartStatePresenter {

    void onRefresh();
}
