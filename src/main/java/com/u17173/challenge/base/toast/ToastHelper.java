/*
 * Shows short toasts from the application context, so any caller can use it without holding an
 * Activity.
 */
package com.u17173.challenge.base.toast;

import android.widget.Toast;

import com.evnolin.android.arch.base.app.Smart;

/**
 * 显示短时 Toast
 */
public final class ToastHelper {

    private ToastHelper() {
    }

    public static void show(CharSequence text) {
        Toast.makeText(Smart.getApp(), text, Toast.LENGTH_SHORT).show();
    }

    /**
     * The string id is resolved against the application's resources before being shown.
     */
    public static void show(int stringId) {
        show(Smart.getApp().getString(stringId));
    }
}
