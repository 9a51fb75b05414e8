/*
 * Forwards each throwable to the shared ErrorReporter instance without showing anything to the
 * user.
 */
package com.u17173.challenge.log;

import com.u17173.challenge.base.report.ErrorReporter;

/**
 * 记录并上报不需要提示用户的错误
 */
public final class ErrorLogger {

    private ErrorLogger() {
    }

    public static void log(Throwable throwable) {
        ErrorReporter.getInstance().report(throwable);
    }
}
