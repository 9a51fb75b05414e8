package com.evnolin.android.component.state.view.base;

/**
 * 状态
 */
public enum ViewState {
    /**
     * Each StateView implementation returns exactly one of these from getState().
     */
    CONTENT,         // 正常内容
    LOADING,         // 加载中
    EMPTY,           // 空
    LOAD_FAIL,       // 加载失败
    NO_NETWORK,      // 无网络
    DISCOVER_NETWORK,// 发现网络
    NOT_FOUND,       // 404
    NOT_LOGIN,       // 未登录
}
