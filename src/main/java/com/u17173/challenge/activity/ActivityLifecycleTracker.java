/*
 * Records one page view per visible activity: the view begins when the activity is resumed and
 * ends when it is paused, so each return to the screen starts a new view.
 */
package com.u17173.challenge.activity;

import android.app.Activity;

import com.evnolin.android.arch.base.event.SmartActivityLifecycle;
import com.u17173.android.component.tracker.Tracker;

/**
 * 页面浏览统计：Activity 可见时开始，离开时结束
 */
public class ActivityLifecycleTracker extends SmartActivityLifecycle {

    @Override
    public void onActivityResumed(Activity activity) {
        Tracker.getInstance().beginActivityPage(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Tracker.getInstance().endActivityPage(activity);
    }
}
