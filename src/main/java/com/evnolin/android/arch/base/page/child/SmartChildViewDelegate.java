/*
 * Runs a list of child views through page setup, start and teardown. init binds each view to the
 * root view and registers its presenter, when present, with the event bus and the Lifecycle; start
 * starts those presenters; destroy reverses the registrations and empties the list.
 */
package com.evnolin.android.arch.base.page.child;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;

import com.evnolin.android.arch.base.bus.SmartBus;
import com.evnolin.android.arch.base.mvp.SmartPresenter;

import java.util.List;

/**
 * Description 子视图代理类
 *
 */
public class SmartChildViewDelegate {
    /**
     * Kept by reference, so clearing it in destroy also empties the list the caller passed in.
     */
    private List<SmartChildView> mChildViews;

    public SmartChildViewDelegate(@NonNull List<SmartChildView> childViews) {
        mChildViews = childViews;
    }

    public void init(View rootView, Lifecycle lifecycle) {
        for (SmartChildView childView : mChildViews) {
            childView.initView(rootView);
            childView.registerEvent();
            SmartPresenter presenter = childView.getPresenter();
            if (presenter != null) {
                SmartBus.get().register(presenter);
                lifecycle.addObserver(presenter);
            }
        }
    }

    /**
     * Pass the same Lifecycle that was given to init, so removeObserver finds each presenter.
     */
    public void destroy(Lifecycle lifecycle) {
        for (SmartChildView childView : mChildViews) {
            SmartPresenter presenter = childView.getPresenter();
            childView.unregisterEvent();
            if (presenter != null) {
                SmartBus.get().unregister(presenter);
                lifecycle.removeObserver(presenter);
            }
        }
        // Once cleared, later calls to start and destroy loop over nothing.
        mChildViews.clear();
    }

    public void start() {
        for (SmartChildView childView : mChildViews) {
            if (childView.getPresenter() != null) {
                childView.getPresenter().start();
            }
        }
    }
}
