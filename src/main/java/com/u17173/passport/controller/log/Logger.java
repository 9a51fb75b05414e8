/*
 * Process-wide wrapper over android.util.Log: debug lets the caller choose the tag, while error
 * always uses the fixed tag and logs the complete stack trace as text.
 */
package com.u17173.passport.controller.log;

import android.util.Log;

/**
 * 通行证组件日志
 */
public class Logger {
    private static final String TAG = "Passport";
    private static final Logger instance = new Logger();

    public static Logger getInstance() {
        return instance;
    }

    public void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public void error(Throwable e) {
        Log.e(TAG, Log.getStackTraceString(e));
    }
}
