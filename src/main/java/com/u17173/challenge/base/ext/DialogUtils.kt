/*
 * Shows a dialog only when the activity behind it is not finishing, which avoids opening a window
 * on a page that is closing.
 */
package com.u17173.challenge.base.ext

import android.app.Activity
import android.app.Dialog
import android.content.ContextWrapper

/**
 * 对话框工具：所在页面已关闭时不再显示
 */
object DialogUtils {

    @JvmStatic
    fun show(dialog: Dialog) {
        var context = dialog.context
        // Unwraps nested ContextWrappers until an Activity is found or the chain ends.
        while (context !is Activity && context is ContextWrapper) {
            context = context.baseContext
        }
        // When no Activity is found, for example with an application context, the dialog is still
        // shown.
        if ((context as? Activity)?.isFinishing == true) return
        dialog.show()
    }
}
