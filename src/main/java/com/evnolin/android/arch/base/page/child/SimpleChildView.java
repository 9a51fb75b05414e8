/*
 * Child view contract: bind a root view, accept data, and register or unregister events.
 */
package com.evnolin.android.arch.base.page.child;

import android.view.View;

/**
 * Description 简单子视图
 */
public interface SimpleChildView<T> {
    void initView(View rootView);

    void setData(T data);

    void registerEvent();

    void unregisterEvent();
}
