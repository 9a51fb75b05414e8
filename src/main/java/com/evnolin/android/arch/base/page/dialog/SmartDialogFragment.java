/*
 * Base DialogFragment that wires a presenter and optional child views into the fragment lifecycle.
 * onAttach creates the presenter and registers it on the event bus and as a Lifecycle observer.
 * onCreateView inflates getLayoutId. onViewCreated runs the subclass initView and registerEvent,
 * rebuilds the child view delegate, and then starts the presenter and the children. onDetach
 * reverses these registrations, and the AutoDispose converters tie subscriptions to this
 * fragment's lifecycle.
 */
package com.evnolin.android.arch.base.page.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Lifecycle;

import com.evnolin.android.arch.base.bus.SmartBus;
import com.evnolin.android.arch.base.mvp.SmartPresenter;
import com.evnolin.android.arch.base.page.SmartPageLifecycle;
import com.evnolin.android.arch.base.page.child.SmartChildView;
import com.evnolin.android.arch.base.page.child.SmartChildViewDelegate;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;

import java.util.List;

/**
 * Description MVP页面基类
 *
 */
public abstract class SmartDialogFragment<T extends SmartPresenter> extends DialogFragment implements SmartPageLifecycle<T> {
    @Nullable
    private T mPresenter;
    @Nullable
    private SmartChildViewDelegate mChildViewDelegate;

    /**
     * Default is no child views; subclasses return a list to have those views bound, registered
     * and started in onViewCreated.
     */
    @Nullable
    @Override
    public List<SmartChildView> getChildViews() {
        return null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable
            Bundle savedInstanceState) {
        // attachToRoot is false because the fragment adds the returned view to the container
        // itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        registerEvent();

        // Any delegate left from an earlier view creation is torn down first, so presenters of old
        // child views are not registered a second time on the bus and the Lifecycle.
        if (mChildViewDelegate != null) {
            mChildViewDelegate.destroy(getLifecycle());
            mChildViewDelegate = null;
        }

        List<SmartChildView> childViews = getChildViews();
        if (childViews != null) {
            mChildViewDelegate = new SmartChildViewDelegate(childViews);
            mChildViewDelegate.init(view, getLifecycle());
        }

        if (mPresenter != null) {
            mPresenter.start();
        }
        if (mChildViewDelegate != null) {
            mChildViewDelegate.start();
        }
    }

    @Override
    public void onDetach() {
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
    public void onAttach(Activity context) {
        super.onAttach(context);
        mPresenter = createPresenter();
        if (mPresenter != null) {
            SmartBus.get().register(mPresenter);
            getLifecycle().addObserver(mPresenter);
        }
    }

    @Nullable
    @Override
    public T getPresenter() {
        return mPresenter;
    }

    /**
     * Disposes at ON_DESTROY, whatever the lifecycle state at subscription time.
     */
    public <T> AutoDisposeConverter<T> disposeOnDestroy() {
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
    }

    /**
     * The provider picks the closing event that matches the state at subscription, for example
     * subscribing in onStart disposes at onStop.
     */
    public <T> AutoDisposeConverter<T> autoDispose() {
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this));
    }
}
