/*
 * View contract adding switches between content, empty, failure, loading, not-found and
 * network-state screens.
 */
package com.evnolin.android.arch.base.mvp;

/**
 * 普通 View 视图类，多了几个状态的封装
 *
 */
public interface SmartStateView extends SmartView {

    void showContent();

    void showEmpty();

    void showLoadFail();

    void showLoading();

    void showNotFound();

    void showNoNetwork();

    void showDiscoverNetwork();

}
