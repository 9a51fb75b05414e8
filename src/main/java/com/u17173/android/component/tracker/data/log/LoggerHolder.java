/*
 * Lazily provides a shared logger, creating a DefaultLogger on first use unless setLogger has
 * supplied one.
 */
package com.u17173.android.component.tracker.data.log;

import com.evnolin.android.component.logger.DefaultLogger;
import com.evnolin.android.component.logger.Logger;

/**
 * 日志工具类。
 */
public class LoggerHolder {

    /**
     * Volatile so the double-checked null test in getLogger sees a fully built logger.
     */
    private static volatile Logger logger;

    public static Logger getLogger() {
        if (logger == null) {
            synchronized (LoggerHolder.class) {
                if (logger == null) {
                    logger = new DefaultLogger();
                }
            }
        }
        return logger;
    }

    public static synchronized void setLogger(Logger logger) {
        LoggerHolder.logger = logger;
    }
}
