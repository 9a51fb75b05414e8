package com.u17173.android.component.tracker.info;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

/**
 * 页面名称。
 */
public class PageNames {

    /**
     * 获取 Fragment 名称。
     * <p>
     * 格式：FragmentName:tag-ContextName
     *
     * @param fragment Fragment
     * @return Fragment 名称
     */
    public static String getFragmentName(Fragment fragment) {
        Context context = fragment.getContext();
        StringBuilder builder = new StringBuilder();
        builder.append(fragment.getClass().getSimpleName());
        if (!TextUtils.isEmpty(fragment.getTag())) {
            builder.append(":");
            builder.append(fragment.getTag());
        }
        if (context != null) {
            builder.append("-");
            builder.append(context.getClass().getSimpleName());
        }
        return builder.toString();
    }

    /**
     * 获取 Activity 名称。
     *
     * @param activity Activity
     * @return Activity 名称
     */
    public static String getActivityName(Activity activity) {
        return activity.getClass().getName();
    }
}
