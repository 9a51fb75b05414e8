/*
 * A singleton that writes exceptions and messages to the Android log.
 */
package com.u17173.challenge.base.report;

import android.util.Log;

import com.u17173.challenge.BuildConfig;

/**
 * 崩溃与异常上报：记录到日志
 */
public class CrashReporter {
    private static final String TAG = "CrashReporter";
    private static final CrashReporter INSTANCE = new CrashReporter();

    public static CrashReporter getInstance() {
        return INSTANCE;
    }

    public boolean isLogEnabled() {
        // The build flag decides whether log() writes anything.
        return BuildConfig.LOG_ENABLED;
    }

    public void report(Throwable throwable) {
        // Always written at error level, whatever the build flag says.
        Log.e(TAG, "caught exception", throwable);
    }

    public void log(String tag, String msg) {
        if (isLogEnabled()) {
            Log.i(tag, msg);
        }
    }
}
