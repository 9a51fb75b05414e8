/*
 * Static logging wrappers around android.util.Log that print a message only when its severity is
 * at or above the current level.
 */
package com.evnolin.android.component.ninegridimageview.d;

import android.util.Log;

import com.evnolin.android.component.ninegridimageview.NineGridConfig;

/**
 * 日志封装类
 */
public class Logger {
    public static final int LEVEL_VERBOSE = 1;
    public static final int LEVEL_DEBUG = 2;
    public static final int LEVEL_INFO = 3;
    public static final int LEVEL_WARN = 4;
    public static final int LEVEL_ERROR = 5;
    public static final int LEVEL_NONE = 6;

    /**
     * Set once when the class loads. With verbose enabled every message prints; otherwise
     * LEVEL_NONE (6) is above every method's threshold, so nothing prints until level is given a
     * lower value.
     */
    public static int level = NineGridConfig.isVerboseEnabled() ? LEVEL_VERBOSE : LEVEL_NONE;

    public static void debug(String tag, String msg) {
        // At level LEVEL_DEBUG (2), debug, info, warn and error print, but verbose does not.
        if (level <= LEVEL_DEBUG) {
            Log.d(tag, msg);
        }
    }

    public static void error(String tag, String msg) {
        if (level <= LEVEL_ERROR) {
            Log.e(tag, msg);
        }
    }

    public static void info(String tag, String msg) {
        if (level <= LEVEL_INFO) {
            Log.i(tag, msg);
        }
    }

    public static void verbose(String tag, String msg) {
        if (level <= LEVEL_VERBOSE) {
            Log.v(tag, msg);
        }
    }

    public static void warn(String tag, String msg) {
        if (level <= LEVEL_WARN) {
            Log.w(tag, msg);
        }
    }
}
