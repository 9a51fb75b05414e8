/*
 * Shows a cancellable yes/no dialog whose fixed negative button just closes it. Only the positive
 * button runs the caller's listener, so the back key, touching outside or cancel never call it.
 */
package com.u17173.challenge.base.dialog

import android.app.Activity
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

/**
 * 确认对话框：提示语、确认按钮文字，取消时关闭
 */
object DialogHelper {

    fun show(activity: Activity, message: String, positive: String, listener: DialogInterface.OnClickListener) {
        AlertDialog.Builder(activity)
            .setCancelable(true)
            .setMessage(message)
            .setNegativeButton("取消") { dialog, _ -> dialog.dismiss() }
            .setPositiveButton(positive, listener)
            .create()
            .show()
    }
}
