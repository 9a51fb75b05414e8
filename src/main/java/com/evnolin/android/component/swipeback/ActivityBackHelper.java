/*
 * Holds the swipe-back group for one activity and attaches it in two steps: initSwipeBack creates
 * a full-size SwipeBackViewGroup, and onPostCreate later moves the activity's views into it.
 * initSwipeBack must run first, since wrapActivity uses the group it creates.
 */
package com.evnolin.android.component.swipeback;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * 帮助类负责初始化.
 * 对应一个Activity
 */
public class ActivityBackHelper {

    Activity activity;
    private SwipeBackViewGroup swipeBackGroup;

    public ActivityBackHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * 把Activity的根视图移到滑动返回的视图组中
     */
    private void wrapActivity() {
        swipeBackGroup.wrapActivity(activity);
    }

    /**
     * 创建滑动返回的视图组
     */
    public void initSwipeBack() {
        swipeBackGroup = new SwipeBackViewGroup(activity);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        swipeBackGroup.setLayoutParams(params);
    }

    /**
     * 在 Activity 的 onPostCreate 时调用
     */
    public void onPostCreate() {
        wrapActivity();
    }
}
