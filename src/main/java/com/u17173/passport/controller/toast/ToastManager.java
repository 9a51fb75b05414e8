/*
 * A single shared helper that shows a short Toast with the given text.
 */
package com.u17173.passport.controller.toast;

import android.content.Context;
import android.widget.Toast;

/**
 * 提示
 */
public class ToastManager {
    private static final ToastManager instance = new ToastManager();

    public static ToastManager getInstance() {
        return instance;
    }

    public void show(Context context, String message) {
        // Uses whatever Context is passed; InputValidator passes the application, so the toast
        // does not depend on an Activity.
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
