/*
 * Toasts the server's error message when there is one and always hands the throwable to
 * ErrorLogger; unlike ErrorToaster, it shows nothing when no message is available.
 */
package com.u17173.challenge.log;

import android.text.TextUtils;

import com.u17173.challenge.base.toast.ToastHelper;
import com.u17173.challenge.data.exception.ServerException;

/**
 * 处理请求错误：服务器返回的错误信息提示给用户，并记录错误
 */
public final class ErrorHandler {

    private ErrorHandler() {
    }

    public static void handle(Throwable throwable) {
        // Other exceptions and empty messages produce no toast but are still logged below.
        if (throwable instanceof ServerException && !TextUtils.isEmpty(((ServerException) throwable).getErrorMessage())) {
            ToastHelper.show(((ServerException) throwable).getErrorMessage());
        }
        ErrorLogger.log(throwable);
    }
}
