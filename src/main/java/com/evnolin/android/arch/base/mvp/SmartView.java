package com.evnolin.android.arch.base.mvp;

import android.app.Activity;

import com.uber.autodispose.AutoDisposeConverter;

/**
 * 普通 View 视图类
 *
 */
public interface SmartView {

    /**
     * Of the converters below, autoDispose ends at the event opposite the subscribing one, such as
     * onStart to onStop. disposeOnDestroy always ends at ON_DESTROY.
     */
    Activity getActivity();

    /**
     * <p>自动取消的RxJava2</p>
     * <p>发起者生命周期结束，会自动取消未结束</p>
     * <p>参考{@link com.uber.autodispose}</p>
     */
    <T> AutoDisposeConverter<T> autoDispose();

    /**
     * <p>onDestroy生命周期结束，会自动取消未结束</p>
     * <p>参考{@link com.uber.autodispose}</p>
     */
    <T> AutoDisposeConverter<T> disposeOnDestroy();
}
