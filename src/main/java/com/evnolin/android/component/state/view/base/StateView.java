package com.evnolin.android.component.state.view.base;

import android.view.View;

/**
 * Each implementation pairs one view with the fixed ViewState that getState() reports.
 */
public interface StateView {
    /**
     * 实例化 StateView 对应的 View，并显示
     */
    void show();

    /**
     * 隐藏 StateView
     */
    void hide();

    /**
     * 返回 StateView 对应的 View
     *
     * @return view
     */
    View getView();

    /**
     * 获取当前的状态（枚举）
     *
     * @return state
     */
    ViewState getState();

}
