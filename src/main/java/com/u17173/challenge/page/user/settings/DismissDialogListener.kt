/*
 * A dialog button handler that only dismisses the dialog it was pressed in; as an object, one
 * instance serves every dialog.
 */
package com.u17173.challenge.page.user.settings

import android.content.DialogInterface

/**
 * 点击取消按钮弹窗
 */
internal object DismissDialogListener : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
