/*
 * A singleton facade over the CrashReporter singleton. Reports and info logs are passed straight
 * to it, and debug messages are written only when the same build log flag is on.
 */
package com.u17173.challenge.base.report;

import android.util.Log;

/**
 * 错误上报与调试日志
 */
public class ErrorReporter {
    private static final ErrorReporter INSTANCE = new ErrorReporter();

    public static ErrorReporter getInstance() {
        return INSTANCE;
    }

    /**
     * Every method here goes through this one shared instance, so both classes obey a single
     * switch.
     */
    public static CrashReporter getCrashReporter() {
        return CrashReporter.getInstance();
    }

    public boolean isEnabled() {
        return getCrashReporter().isLogEnabled();
    }

    public void report(Throwable throwable) {
        getCrashReporter().report(throwable);
    }

    /**
     * Written at debug level and gated by the same flag as log().
     */
    public void d(String tag, String msg) {
        if (isEnabled()) {
            Log.d(tag, msg);
        }
    }

    public void log(String tag, String msg) {
        getCrashReporter().log(tag, msg);
    }
}
