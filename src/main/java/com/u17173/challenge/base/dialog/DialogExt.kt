/*
 * Shows a dialog, logging a BadTokenException instead of crashing when its window is gone.
 */
package com.u17173.challenge.base.dialog

import android.app.Dialog
import android.view.WindowManager
import com.u17173.challenge.log.ErrorLogger

/**
 * 显示对话框，所在页面已销毁时忽略
 */
fun Dialog.showDialog() {
    try {
        show()
    } catch (e: WindowManager.BadTokenException) {
        ErrorLogger.log(e)
    }
}
