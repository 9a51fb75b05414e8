package com.evnolin.android.component.state.view.listener;

import com.evnolin.android.component.state.view.base.ViewState;

/**
 * 状态点击接口
 */
public interface StateClickListener {
    /**
     * 点击回调
     */
    void onClick(ViewState state);
}
