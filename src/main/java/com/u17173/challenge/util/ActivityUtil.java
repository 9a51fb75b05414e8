/*
 * Answers questions about activities: whether one is still usable, whether it is the resumed
 * activity, and whether an activity of a given class is on the back stack or heads a running task.
 * The first three methods only read state, and the back-stack and resumed checks ask the app
 * object returned by Smart.getApp().
 */
package com.u17173.challenge.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.evnolin.android.arch.base.app.Smart;

import java.util.List;

/**
 * activity相关
 */
public class ActivityUtil {
    /**
     * activity 未结束、未销毁
     */
    public static boolean isAlive(Activity activity) {
        // Every check is needed: a null, finishing or destroyed activity each give false.
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    /**
     * The activity is matched by hashCode rather than by equals, so activity must be non-null. A
     * missing resumed activity gives false.
     */
    public static boolean isCurrentResumedActivity(Activity activity) {
        Activity currentActivity = Smart.getApp().getCurrentResumedActivity();
        if (currentActivity == null) {
            return false;
        }
        if (activity.hashCode() == currentActivity.hashCode()) {
            return true;
        }
        return false;
    }

    /**
     * 栈中是否有该类的 Activity
     */
    public static boolean containsActivity(Activity activity, Class<?> cls) {
        // The activity argument is not used; the lookup goes by the class's simple name only.
        return Smart.getApp().findActivityByName(cls.getSimpleName()) != null;
    }

    /**
     * Resolves an explicit intent for cls to its component, then looks for that component as the
     * base activity of the first 10 running tasks. It is false if the intent does not resolve or
     * the ActivityManager is missing.
     */
    public static boolean isActivityRunning(Activity activity, Class cls) {
        ComponentName topActivity = new Intent(activity, cls).resolveActivity(activity.getPackageManager());
        if (topActivity == null) {
            //没找到topActivity界面
            return false;
        }
        //获取正在运行的Activity
        ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = am.getRunningTasks(10);
        for (ActivityManager.RunningTaskInfo task : runningTaskInfos) {
            if (task.baseActivity.equals(topActivity)) {
                return true;
            }
        }
        return false;
    }
}
