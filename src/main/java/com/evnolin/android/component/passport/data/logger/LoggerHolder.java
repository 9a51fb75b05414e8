/*
 * Keeps one shared Logger, created lazily as a DefaultLogger on first use unless setLogger
 * installed another first.
 */
package com.evnolin.android.component.passport.data.logger;

import com.evnolin.android.component.logger.DefaultLogger;
import com.evnolin.android.component.logger.Logger;

public class LoggerHolder {
    private static volatile Logger logger;

    public static Logger getLogger() {
        // double check
        if (logger == null) {
            synchronized (LoggerHolder.class) {
                if (logger == null) {
                    logger = new DefaultLogger();
                }
            }
        }

        return logger;
    }

    /**
     * Replaces the shared logger; passing null makes the next getLogger call create a new
     * DefaultLogger.
     */
    public synchronized static void setLogger(Logger logger) {
        LoggerHolder.logger = logger;
    }
}
