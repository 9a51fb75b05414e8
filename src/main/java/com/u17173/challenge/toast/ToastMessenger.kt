/*
 * Adapts the passport toast callback to ToastHelper, ignoring the supplied Context in both
 * methods.
 */
package com.u17173.challenge.toast

import android.content.Context
import com.u17173.challenge.base.toast.ToastHelper
import com.u17173.passport.controller.callback.ToastCallback

class ToastMessenger : ToastCallback {
    override fun showToast(context: Context, toast: String) {
        ToastHelper.show(toast)
    }

    override fun showToastById(context: Context, messageId: Int) {
        ToastHelper.show(messageId)
    }
}
