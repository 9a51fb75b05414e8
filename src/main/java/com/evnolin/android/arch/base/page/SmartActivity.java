/*
 * Base activity that wires a presenter, child views and application-wide hooks into the activity
 * lifecycle. onCreate notifies the global listeners, creates the presenter and inflates the layout
 * unless getLayoutId is -1. It then registers the presenter on the event bus and as a lifecycle
 * observer, initialises child views, and finally starts the presenter and the child views.
 * onDestroy undoes these registrations. Touch events and activity results are forwarded to
 * listeners held by Smart.getApp().
 */
package com.evnolin.android.arch.base.page;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;

import com.evnolin.android.arch.base.app.Smart;
import com.evnolin.android.arch.base.bus.SmartBus;
import com.evnolin.android.arch.base.event.SmartActivityLifecycle;
import com.evnolin.android.arch.base.mvp.SmartPresenter;
import com.evnolin.android.arch.base.page.child.SmartChildView;
import com.evnolin.android.arch.base.page.child.SmartChildViewDelegate;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.List;

/**
 * 普通 Activity 基类，实现的 Presenter 的生命周期，方便调用
 *
 */
public abstract class SmartActivity<T extends SmartPresenter> extends AppCompatActivity implements SmartPageLifecycle<T> {
    /**
     * Set in onCreate from createPresenter and may stay null; then bus registration, lifecycle
     * observation and start are all skipped.
     */
    @Nullable
    private T mPresenter;
    /**
     * Exists only when getChildViews returns a list; drives init, start and destroy of those child
     * views.
     */
    @Nullable
    private SmartChildViewDelegate mChildViewDelegate;

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    protected void afterSetContentView() {
    }

    /**
     * Disposes at the end event matching the current state, e.g. a subscription made in onResume
     * is disposed in onPause.
     */
    public <T> AutoDisposeConverter<T> autoDispose() {
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // super runs first so the global listener learns whether the activity consumed the event;
        // the listener cannot change the returned value.
        boolean ret = super.dispatchTouchEvent(ev);
        if (Smart.getApp().getTouchEventListener() != null) {
            Smart.getApp().getTouchEventListener().dispatchTouchEvent(this, ev, ret);
        }
        return ret;
    }

    public <T> AutoDisposeConverter<T> disposeOnDestroy() {
        // Unlike autoDispose, this always disposes at ON_DESTROY, whenever the subscription
        // started.
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
    }

    public Activity getActivity() {
        return this;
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Smart.getApp().getActivityLifecycles() != null) {
            for (SmartActivityLifecycle l : Smart.getApp().getActivityLifecycles()) {
                l.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // These hooks run before super.onCreate, ahead of the framework's own creation work.
        if (Smart.getApp().getActivityLifecycles() != null) {
            for (SmartActivityLifecycle l : Smart.getApp().getActivityLifecycles()) {
                l.onBeforeCreate(this, savedInstanceState);
            }
        }

        super.onCreate(savedInstanceState);
        // The presenter is created before the layout and initView, so initView can already use
        // getPresenter.
        mPresenter = createPresenter();
        // -1 means no layout, so setContentView, the afterSetContentView hooks and initView are
        // all skipped.
        if (getLayoutId() != -1) {
            setContentView(getLayoutId());
            afterSetContentView();
            if (Smart.getApp().getActivityLifecycles() != null) {
                for (SmartActivityLifecycle l : Smart.getApp().getActivityLifecycles()) {
                    l.afterSetContentView(this, savedInstanceState);
                }
            }
            initView();
        }
        registerEvent();
        if (mPresenter != null) {
            SmartBus.get().register(mPresenter);
            getLifecycle().addObserver(mPresenter);
        }

        // 获取 ChildView 列表，并进行初始化
        List<SmartChildView> childViews = getChildViews();
        if (childViews != null) {
            mChildViewDelegate = new SmartChildViewDelegate(childViews);
            // Child views get the decor view as their root, so they can reach any view in the
            // window.
            mChildViewDelegate.init(getWindow().getDecorView(), getLifecycle());
        }
        // 注册 Fragment 生命周期监听
        if (Smart.getApp().getFragmentLifecycle() != null) {
            // Registered recursively (true), so callbacks also fire for nested child fragments.
            getSupportFragmentManager().registerFragmentLifecycleCallbacks(Smart.getApp().getFragmentLifecycle(), true);
        }

        // Presenter 方法调用
        if (mPresenter != null) {
            // start runs only after view setup and every registration, so the presenter may load
            // data and update views at once.
            mPresenter.start();
        }

        if (mChildViewDelegate != null) {
            mChildViewDelegate.start();
        }
    }

    @Override
    protected void onDestroy() {
        // 回收 ChildView
        if (mChildViewDelegate != null) {
            mChildViewDelegate.destroy(getLifecycle());
        }
        super.onDestroy();
        unregisterEvent();
        if (mPresenter != null) {
            SmartBus.get().unregister(mPresenter);
            getLifecycle().removeObserver(mPresenter);
        }
        // 取消 FragmentLifecycleCallbacks 注册
        if (Smart.getApp().getFragmentLifecycle() != null) {
            // The same callback instance registered in onCreate must be passed for removal to take
            // effect.
            getSupportFragmentManager().unregisterFragmentLifecycleCallbacks(Smart.getApp().getFragmentLifecycle());
        }
    }

    /**
     * Overload used for activities with persistable state; it sends listeners the same
     * onActivityPostCreated call.
     */
    @Override
    public void onPostCreate(@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {
        super.onPostCreate(savedInstanceState, persistentState);
        if (Smart.getApp().getActivityLifecycles() != null) {
            for (SmartActivityLifecycle l : Smart.getApp().getActivityLifecycles()) {
                l.onActivityPostCreated(this, savedInstanceState);
            }
        }
    }

    @Override
    public void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (Smart.getApp().getActivityLifecycles() != null) {
            for (SmartActivityLifecycle l : Smart.getApp().getActivityLifecycles()) {
                l.onActivityPostCreated(this, savedInstanceState);
            }
        }
    }
}
