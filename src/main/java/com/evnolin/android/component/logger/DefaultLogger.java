/*
 * Sends each level to android.util.Log, except debug, which is written only while the flag set
 * through setEnabled is true; both stack-trace methods call printStackTrace on the throwable.
 */
package com.evnolin.android.component.logger;

import android.util.Log;

public class DefaultLogger implements Logger {
    /**
     * Starts false, so debug calls are dropped until setEnabled(true) is called; no other logging
     * method reads this flag.
     */
    private boolean enabled = false;

    @Override
    public void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    @Override
    public void dumpStackTrace(Throwable e) {
        e.printStackTrace();
    }

    @Override
    public void verbose(String tag, String msg) {
        Log.v(tag, msg);
    }

    @Override
    public void debug(String tag, String msg) {
        if (isEnabled()) {
            Log.d(tag, msg);
        }
    }

    @Override
    public void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    @Override
    public void printStackTrace(Throwable e) {
        e.printStackTrace();
    }

    @Override
    public void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
