/*
 * Sends any Throwable to the shared Logger, which writes its full stack trace at error level.
 */
package com.u17173.passport.controller.error;

import com.u17173.passport.controller.log.Logger;

/**
 * 记录请求错误
 */
public class ErrorLogger {

    public static void log(Throwable e) {
        Logger.getInstance().error(e);
    }
}
