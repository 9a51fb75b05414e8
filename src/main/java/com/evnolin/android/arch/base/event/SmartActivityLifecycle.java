/*
 * Base lifecycle callback that gives every system ActivityLifecycleCallbacks method an empty body,
 * so subclasses override only what they need. onBeforeCreate, afterSetContentView and
 * onActivityResult have no system counterpart, so they run only when other code calls them. One
 * way to reach them is to walk SmartApplication.getActivityLifecycles.
 */
package com.evnolin.android.arch.base.event;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

/**
 * Activity 生命周期监听，除系统回调外还有 SmartActivity 的创建前、设置布局后等回调
 */
public abstract class SmartActivityLifecycle implements Application.ActivityLifecycleCallbacks {

    public void onBeforeCreate(Activity activity, Bundle savedInstanceState) {
    }

    public void afterSetContentView(Activity activity, Bundle savedInstanceState) {
    }

    public void onActivityPostCreated(Activity activity, Bundle savedInstanceState) {
    }

    /**
     * Takes no Activity argument, so an implementation cannot tell from the arguments which
     * activity received the result.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
