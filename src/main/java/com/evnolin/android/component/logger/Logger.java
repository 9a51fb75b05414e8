/*
 * Contract for tagged logging at five levels, two stack-trace hooks, and an on/off switch whose
 * effect each implementation decides.
 */
package com.evnolin.android.component.logger;

/**
 * @desc 只是单纯的 Log 封装
 */
public interface Logger {
    void warn(String tag, String msg);

    void dumpStackTrace(Throwable e);

    void verbose(String tag, String msg);

    void debug(String tag, String msg);

    void info(String tag, String msg);

    void printStackTrace(Throwable e);

    void error(String tag, String msg);

    boolean isEnabled();

    void setEnabled(boolean enabled);
}
