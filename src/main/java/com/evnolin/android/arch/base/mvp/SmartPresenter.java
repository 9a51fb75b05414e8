package com.evnolin.android.arch.base.mvp;

import androidx.lifecycle.LifecycleObserver;

/**
 * 普通 Presenter 基类
 *
 */
public interface SmartPresenter extends LifecycleObserver {
    /**
     * 可以在此方法调用 presenter 方法，比如请求网络数据，提高方法的可控制性
     */
    void start();
}
