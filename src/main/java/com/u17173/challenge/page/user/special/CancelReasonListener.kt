/*
 * Closes the custom mute-reason dialog on cancel, first asking the presenter to hide the soft
 * keyboard for the reason input.
 */
package com.u17173.challenge.page.user.special

import android.content.DialogInterface
import android.widget.EditText

/**
 * 输入禁言原因，点击取消，关闭键盘
 */
internal class CancelReasonListener(
    private val reasonInput: EditText,
    private val presenter: MutePresenter,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        presenter.hideKeyboard(reasonInput)
        dialog.dismiss()
    }
}
