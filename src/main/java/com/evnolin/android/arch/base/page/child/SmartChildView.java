/*
 * Base class for a child view owned by a parent SmartView. It forwards the activity lookup and
 * both AutoDispose converters to the parent, so the child's subscriptions end with the parent's
 * lifecycle. The presenter is built once in the constructor through the createPresenter hook,
 * which returns null unless a subclass overrides it.
 */
package com.evnolin.android.arch.base.page.child;

import android.app.Activity;
import android.view.View;

import androidx.annotation.Nullable;

import com.evnolin.android.arch.base.mvp.SmartPresenter;
import com.evnolin.android.arch.base.mvp.SmartView;
import com.uber.autodispose.AutoDisposeConverter;

/**
 * Description 智能的子视图
 *
 */
public abstract class SmartChildView<T extends SmartPresenter> implements SmartView {
    private T mPresenter;
    private SmartView mParentView;

    public SmartChildView(SmartView parentView) {
        mParentView = parentView;
        mPresenter = createPresenter();
    }

    public abstract void initView(View rootView);

    public abstract void registerEvent();

    public abstract void unregisterEvent();

    @Override
    public Activity getActivity() {
        return mParentView.getActivity();
    }

    @Nullable
    public T getPresenter() {
        return mPresenter;
    }

    /**
     * Runs from the constructor before subclass field initializers, so overrides must not rely on
     * subclass fields.
     */
    @Nullable
    protected T createPresenter() {
        return null;
    }

    @Override
    public <T> AutoDisposeConverter<T> disposeOnDestroy() {
        return mParentView.disposeOnDestroy();
    }

    @Override
    public <T> AutoDisposeConverter<T> autoDispose() {
        return mParentView.autoDispose();
    }

    public SmartView getParentView() {
        return mParentView;
    }
}
