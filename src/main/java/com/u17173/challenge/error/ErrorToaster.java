/*
 * Shows one toast per error, preferring the server's message and otherwise the caller's fallback
 * text, then reports the throwable.
 */
package com.u17173.challenge.error;

import android.text.TextUtils;

import com.u17173.challenge.base.toast.ToastHelper;
import com.u17173.challenge.data.exception.ServerException;
import com.u17173.challenge.log.ErrorLogger;

/**
 * 提示请求错误：有服务器返回的错误信息时提示它，否则提示给定的文字；并记录错误
 */
public final class ErrorToaster {
    private ErrorToaster() {
    }

    public static void show(Throwable throwable, String fallback) {
        // Only a ServerException with a non-empty message wins. Any other throwable, or an empty
        // message, shows the fallback; for example, an IOException shows the fallback text.
        if (throwable instanceof ServerException && !TextUtils.isEmpty(((ServerException) throwable).getErrorMessage())) {
            ToastHelper.show(((ServerException) throwable).getErrorMessage());
        } else {
            ToastHelper.show(fallback);
        }
        // Runs after either branch, so every error that is shown is also reported.
        ErrorLogger.log(throwable);
    }
}
