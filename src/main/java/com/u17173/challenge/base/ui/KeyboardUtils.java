/*
 * Shows or hides the soft keyboard through InputMethodManager, acting on whichever view currently
 * holds focus in the activity or window.
 */
package com.u17173.challenge.base.ui;

import android.app.Activity;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

/**
 * 按键帮助
 */
public class KeyboardUtils {
    /**
     * 隐藏键盘
     */
    public static void hideKeyboard(Activity activity) {
        hideKeyboard(activity.getWindow());
    }

    /**
     * 显示键盘
     */
    public static void showKeyboard(Activity activity) {
        // With no focused view there is nothing to send input to, so the call does nothing.
        if (activity.getCurrentFocus() != null) {
            InputMethodManager methodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            methodManager.showSoftInput(activity.getCurrentFocus(), InputMethodManager.SHOW_FORCED);
        }
    }

    public static void hideKeyboard(Window window) {
        if (window.getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) window.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
            // Hiding needs only the focused view's window token; flag 0 adds no extra conditions.
            inputMethodManager.hideSoftInputFromWindow(window.getCurrentFocus().getWindowToken(), 0);
        }
    }
}
