package com.evnolin.android.component.state.view.base;

import com.evnolin.android.component.state.view.listener.StateClickListener;

/**
 * 状态点击绑定
 */
public interface StateClickBinder {

    /**
     * 绑定点击事件
     *
     * @param listener 点击回调监听
     */
    void bindViewClickListener(StateClickListener listener);

    /**
     * 设置点击回调监听
     *
     * @param listener 点击回调监听
     */
    void setListener(StateClickListener listener);
}
