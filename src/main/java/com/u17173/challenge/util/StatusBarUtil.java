/*
 * Switches the status bar between dark and light icons. The system light-status-bar flag is used
 * on Android 6.0 and later, a reflective MIUI window flag is used on MIUI 6 and later, and
 * ImmersionBar is used on Flyme 4 and later below Android 6.0. These checks are independent, so
 * more than one branch can run on the same device. The set and clear methods mirror each other
 * branch by branch.
 */
package com.u17173.challenge.util;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;

import java.lang.reflect.Method;

public class StatusBarUtil {
    /**
     * Change the color of the status bar dark color and brightness
     *
     * @param activity The corresponding Activity of display statusBar
     */
    public static void setStatusBarDarkMode(Activity activity) {

        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        int oldSystemUiVisibility = window.getDecorView().getSystemUiVisibility();
        // android 6.0 plus mode
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // OR-ing adds the light-status-bar bit, which gives dark icons, and keeps all other
            // visibility flags as they were.
            window.getDecorView().setSystemUiVisibility(oldSystemUiVisibility | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // compatible with MIUI
        if (com.gyf.immersionbar.OSUtils.isMIUI6Later()) {
            setMiuiStatusBarDarkMode(window, true);
        }

        // fallback through ImmersionBar below android 6.0
        if (com.gyf.immersionbar.OSUtils.isFlymeOS4Later() && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // The Android version test keeps Flyme devices on 6.0 and later on the system-flag
            // path alone.
            com.gyf.immersionbar.ImmersionBar.with(activity).statusBarDarkFont(true).init();
        }

    }


    /**
     * Whether to clear the darknessmode of the StatusBar
     *
     * @param activity The corresponding Activity
     */
    public static void clearStatusBarDarkMode(Activity activity) {

        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        int oldSystemUiVisibility = window.getDecorView().getSystemUiVisibility();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // AND-ing with the inverted bit clears only the light-status-bar flag and leaves the
            // other flags unchanged.
            window.getDecorView().setSystemUiVisibility(oldSystemUiVisibility & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        if (com.gyf.immersionbar.OSUtils.isMIUI6Later()) {
            setMiuiStatusBarDarkMode(window, false);
        }

        if (com.gyf.immersionbar.OSUtils.isFlymeOS4Later() && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            com.gyf.immersionbar.ImmersionBar.with(activity).statusBarDarkFont(false).init();
        }
    }


    /**
     * Looks up MIUI's dark-mode extra flag and the window's setExtraFlags method by reflection.
     * The flag bits are passed as the second argument both times; the first argument is the flag
     * to turn dark mode on and 0 to turn it off. On devices without these classes the exception is
     * caught and the window is not changed.
     */
    private static void setMiuiStatusBarDarkMode(Window window, boolean darkMode) {
        if (window != null) {
            Class<? extends Window> clazz = window.getClass();
            try {
                Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                // The field is static, so the object passed to getInt is not used for the lookup.
                int darkModeFlag = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParams);
                Method setExtraFlags = clazz.getMethod("setExtraFlags", int.class, int.class);

                if (darkMode) {
                    setExtraFlags.invoke(window, darkModeFlag, darkModeFlag);
                } else {
                    setExtraFlags.invoke(window, 0, darkModeFlag);

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
