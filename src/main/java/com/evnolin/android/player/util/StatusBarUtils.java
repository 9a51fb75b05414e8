/*
 * Resolves a color resource and applies it as the status bar color of the activity's window.
 * Window.setStatusBarColor needs API 21 or later.
 */
package com.evnolin.android.player.util;

import android.app.Activity;

import androidx.core.content.ContextCompat;

public class StatusBarUtils {

    public static void setStatusBarColor(Activity activity, int colorRes) {
        activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, colorRes));
    }
}
