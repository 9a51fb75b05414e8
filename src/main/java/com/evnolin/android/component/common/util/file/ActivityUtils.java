package com.evnolin.android.component.common.util.file;

import android.app.Activity;

/**
 * Activity 栈的操作
 */
public class ActivityUtils {

    /**
     * 关闭与该 Activity 同一任务栈中的所有 Activity
     */
    public static void clearActivityStack(Activity activity) {
        // Also finishes the activities below it in the task that share its affinity.
        activity.finishAffinity();
    }

    /**
     * 关闭该 Activity
     */
    public static void finishActivity(Activity activity) {
        activity.finish();
    }
}
