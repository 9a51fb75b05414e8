/*
 * Contract through which the host app shows a message, given either as text or as a string
 * resource id.
 */
package com.u17173.passport.controller.callback;

import android.content.Context;

/**
 * 由应用实现的提示方式
 */
public interface ToastCallback {

    void showToast(Context context, String toast);

    void showToastById(Context context, int messageId);
}
