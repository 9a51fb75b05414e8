/*
 * Declares the presenter lifecycle: loadData starts work, and onDestroy runs on the owner's
 * ON_DESTROY event.
 */
package com.vincent.fileselector.module.contract;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

public interface BasePresenter extends LifecycleObserver
{

    void loadData();

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void onDestroy();

}
