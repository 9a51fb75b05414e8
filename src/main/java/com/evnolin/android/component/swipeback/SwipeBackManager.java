/*
 * Keeps one process-wide registry of swipe-back helpers, one per live activity, and drives them
 * from the activity lifecycle. onCreate registers a helper (reusing one already registered for
 * that activity) and builds its swipe group, onPostCreate wraps the activity's views, and
 * onDestroy unregisters it; activities whose exact class was passed to ignore are skipped by all
 * three. onPostCreate, onDestroy and getHelper need a prior onCreate for the same activity and
 * throw otherwise.
 */
package com.evnolin.android.component.swipeback;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Stack;

/**
 * 滑动退出
 */
public class SwipeBackManager {

    private List<Class> ignoredClasses = new ArrayList<>();
    /**
     * Static, so one registry is shared by every caller; lookups walk it linearly and compare
     * activities by identity.
     */
    private static final Stack<ActivityBackHelper> activityStack = new Stack<>();
    private static SwipeBackManager instance;

    private SwipeBackManager() {

    }

    /**
     * Created on the first call and reused afterwards.
     */
    public static SwipeBackManager getInstance() {
        if (instance == null) {
            instance = new SwipeBackManager();
        }
        return instance;
    }

    /**
     * 获取帮助者
     *
     * @param activity
     * @return
     */
    private ActivityBackHelper findHelper(Activity activity) {
        for (ActivityBackHelper h : activityStack) {
            if (h.activity == activity) {
                return h;
            }
        }
        return null;
    }

    private boolean isIgnored(Activity activity) {
        // Exact class match: a subclass of an ignored class is not ignored.
        return ignoredClasses.contains(activity.getClass());
    }

    /**
     * 创建Activity时调用，入栈并初始化
     *
     * @param activity
     */
    public void onCreate(Activity activity) {
        if (isIgnored(activity)) {
            return;
        }
        ActivityBackHelper helper = findHelper(activity);
        // Stack.push returns its argument, so helper becomes the newly registered one.
        if (helper == null) {
            helper = activityStack.push(new ActivityBackHelper(activity));
        }
        // Runs on every onCreate, so a repeated call for an already registered activity gives its
        // helper a new swipe group.
        helper.initSwipeBack();
    }

    /**
     * 销毁Activity时调用，然后出栈
     *
     * @param activity
     */
    public void onDestroy(Activity activity) {
        if (isIgnored(activity)) {
            return;
        }
        ActivityBackHelper helper = findHelper(activity);
        if (helper == null) {
            throw new RuntimeException("You Should call SwipeBackHelper.onCreate(activity) first");
        }
        // Removal here is what makes later lookups for this activity fail.
        activityStack.remove(helper);
        // Drops the helper's reference to the destroyed activity.
        helper.activity = null;
    }

    /**
     * Activity 的 onPostCreate 时调用
     *
     * @param activity
     */
    public void onPostCreate(Activity activity) {
        if (isIgnored(activity)) {
            return;
        }
        ActivityBackHelper helper = findHelper(activity);
        if (helper == null) {
            throw new RuntimeException("You Should call SwipeBackHelper.onCreate(activity) first");
        }
        helper.onPostCreate();
    }

    /**
     * 忽略指定的 Activity 类
     *
     * @param classes
     */
    public void ignore(Class... classes) {
        // Duplicates are simply added again; lookups still match.
        ignoredClasses.addAll(Arrays.asList(classes));
    }

    /**
     * 获取 Activity 对应的帮助者
     *
     * @param activity
     * @return
     */
    public ActivityBackHelper getHelper(Activity activity) {
        ActivityBackHelper helper = findHelper(activity);
        if (helper == null) {
            throw new RuntimeException("You Should call SwipeBackHelper.onCreate(activity) first");
        }
        return helper;
    }
}
