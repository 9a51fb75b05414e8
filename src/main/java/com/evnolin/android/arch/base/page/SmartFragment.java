/*
 * Base fragment that creates its presenter on attach and releases it on detach. Each time a view
 * is created, it builds child views and starts the presenter. The presenter stays registered on
 * the event bus and as a lifecycle observer from attach to detach, while child views are rebuilt
 * with each view. A fragment whose view is recreated therefore gets a fresh delegate and another
 * start call.
 */
package com.evnolin.android.arch.base.page;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import com.evnolin.android.arch.base.app.Smart;
import com.evnolin.android.arch.base.bus.SmartBus;
import com.evnolin.android.arch.base.mvp.SmartPresenter;
import com.evnolin.android.arch.base.page.child.SmartChildView;
import com.evnolin.android.arch.base.page.child.SmartChildViewDelegate;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.List;

/**
 * Fragment 基类，实现 Presenter 生命周期调用，方便使用
 *
 */
public abstract class SmartFragment<T extends SmartPresenter> extends Fragment implements SmartPageLifecycle<T> {
    @Nullable
    private T mPresenter;
    @Nullable
    private SmartChildViewDelegate mChildViewDelegate;

    /**
     * Scoped to the fragment's own lifecycle, not its view lifecycle, so disposal follows fragment
     * events.
     */
    public <T> AutoDisposeConverter<T> autoDispose() {
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this));
    }

    public <T> AutoDisposeConverter<T> disposeOnDestroy() {
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
    }

    @Nullable
    @Override
    public List<SmartChildView> getChildViews() {
        return null;
    }

    @Nullable
    @Override
    public T getPresenter() {
        return mPresenter;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The presenter exists from attach onward, before any view, so it should not touch views
        // until start is called.
        mPresenter = createPresenter();
        if (mPresenter != null) {
            SmartBus.get().register(mPresenter);
            getLifecycle().addObserver(mPresenter);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to the container, because the fragment manager adds the view
        // itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onDetach() {
        // 回收 ChildView
        if (mChildViewDelegate != null) {
            mChildViewDelegate.destroy(getLifecycle());
        }

        super.onDetach();
        unregisterEvent();
        if (mPresenter != null) {
            SmartBus.get().unregister(mPresenter);
            getLifecycle().removeObserver(mPresenter);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (Smart.getApp() != null && Smart.getApp().getFragmentLifecycle() != null) {
            // Reports show and hide changes to the global fragment callback.
            Smart.getApp().getFragmentLifecycle().onFragmentHiddenChanged(getFragmentManager(), this, getContext());
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        registerEvent();

        // 回收上一次的 ChildView
        if (mChildViewDelegate != null) {
            // The previous view's delegate is destroyed before a new one is built, so child views
            // of a recreated view are not initialised twice.
            mChildViewDelegate.destroy(getLifecycle());
            mChildViewDelegate = null;
        }

        // 获取 ChildView 列表，并进行初始化
        List<SmartChildView> childViews = getChildViews();
        if (childViews != null) {
            mChildViewDelegate = new SmartChildViewDelegate(childViews);
            mChildViewDelegate.init(view, getLifecycle());
        }

        // Presenter 方法调用
        if (mPresenter != null) {
            // start runs after every view creation, so work placed there repeats when the view is
            // rebuilt, e.g. on returning from the back stack.
            mPresenter.start();
        }

        if (mChildViewDelegate != null) {
            mChildViewDelegate.start();
        }
    }
}
