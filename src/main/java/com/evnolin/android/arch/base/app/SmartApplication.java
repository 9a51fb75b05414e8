/*
 * Application subclass that publishes itself through Smart when created and builds the shared
 * SmartConfig. It registers its own lifecycle callback, which tracks activities that are created
 * but not yet destroyed and the activity resumed most recently. Extra SmartActivityLifecycle
 * listeners are both kept in a list and registered with the system. The fragment lifecycle and
 * touch listeners are only stored here for other code to fetch.
 */
package com.evnolin.android.arch.base.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.evnolin.android.arch.base.event.SmartActivityLifecycle;
import com.evnolin.android.arch.base.event.SmartFragmentLifecycle;
import com.evnolin.android.arch.base.event.SmartTouchEventListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Application 基类：配置、Activity 栈、当前可见的 Activity，以及页面生命周期和触摸事件的监听
 */
public class SmartApplication extends Application {
    /**
     * Activities in creation order; an entry leaves only when onActivityDestroyed runs, not when
     * finish is called.
     */
    private final List<Activity> mActivities = new ArrayList<>();
    private final List<SmartActivityLifecycle> mActivityLifecycles = new ArrayList<>();
    private SmartConfig mConfig;
    /**
     * Set on every resume and cleared only when that same activity is destroyed; a pause does not
     * clear it, so it can name an activity that is no longer in front.
     */
    private Activity mCurrentResumedActivity;
    private SmartFragmentLifecycle mFragmentLifecycle;
    private SmartTouchEventListener mTouchEventListener;

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs first so Smart.getApp already works during the rest of startup.
        Smart.init(this);
        mConfig = new SmartConfig(this);
        registerActivityLifecycleCallbacks(new SmartActivityLifecycle() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                mActivities.add(activity);
            }

            @Override
            public void onActivityResumed(Activity activity) {
                mCurrentResumedActivity = activity;
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                mActivities.remove(activity);
                if (mCurrentResumedActivity == activity) {
                    mCurrentResumedActivity = null;
                }
            }
        });
    }

    public SmartConfig getConfig() {
        return mConfig;
    }

    @Nullable
    public Activity getCurrentResumedActivity() {
        return mCurrentResumedActivity;
    }

    /**
     * 按类名（不含包名）查找栈中的 Activity
     */
    public Activity findActivityByName(String simpleName) {
        // Linear scan in creation order: with two live instances of one class the older one is
        // returned, and null when nothing matches.
        for (Activity activity : mActivities) {
            if (activity.getClass().getSimpleName().equals(simpleName)) {
                return activity;
            }
        }
        return null;
    }

    public void finishAllActivitys() {
        // Loops over a copy so that removals made by the destroy callback cannot disturb the
        // iteration.
        for (Activity activity : new ArrayList<>(mActivities)) {
            activity.finish();
        }
    }

    public void registerSmartActivityLifecycleListener(SmartActivityLifecycle lifecycle) {
        // Kept in the list so other code can reach the extra callbacks such as onBeforeCreate, and
        // registered so the system callbacks also arrive.
        mActivityLifecycles.add(lifecycle);
        registerActivityLifecycleCallbacks(lifecycle);
    }

    public List<SmartActivityLifecycle> getActivityLifecycles() {
        return mActivityLifecycles;
    }

    @Nullable
    public SmartFragmentLifecycle getFragmentLifecycle() {
        return mFragmentLifecycle;
    }

    public void setFragmentLifecycle(SmartFragmentLifecycle fragmentLifecycle) {
        mFragmentLifecycle = fragmentLifecycle;
    }

    @Nullable
    public SmartTouchEventListener getTouchEventListener() {
        return mTouchEventListener;
    }

    public void setTouchEventListener(SmartTouchEventListener touchEventListener) {
        mTouchEventListener = touchEventListener;
    }
}
