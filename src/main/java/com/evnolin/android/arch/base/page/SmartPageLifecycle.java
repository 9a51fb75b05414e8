/*
 * Declares the hooks a page base class implements: creating and getting the presenter, optional
 * child views, the layout to inflate, view setup, and registering and unregistering events.
 */
package com.evnolin.android.arch.base.page;

import androidx.annotation.Nullable;

import com.evnolin.android.arch.base.mvp.SmartPresenter;
import com.evnolin.android.arch.base.page.child.SmartChildView;

import java.util.List;

/**
 * 页面生命周期回调
 */
public interface SmartPageLifecycle<T extends SmartPresenter> {
    /**
     * 创建 Presenter
     */
    T createPresenter();

    /**
     * 获取子 View 集合
     */
    @Nullable
    List<SmartChildView> getChildViews();

    /**
     * Layout resource that is inflated as the page content.
     */
    int getLayoutId();

    T getPresenter();

    /**
     * 初始化视图
     */
    void initView();

    /**
     * 注册事件
     */
    void registerEvent();

    /**
     * 注销事件
     */
    void unregisterEvent();
}
