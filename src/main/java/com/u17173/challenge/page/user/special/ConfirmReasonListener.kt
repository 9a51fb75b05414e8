/*
 * Confirms the custom mute reason: non-empty text is stored as the presenter's reason, then the
 * duration dialog is opened and this dialog is dismissed.
 */
package com.u17173.challenge.page.user.special

import android.content.DialogInterface
import android.text.TextUtils
import android.widget.EditText

import com.u17173.challenge.base.toast.ToastHelper

/**
 * 输入禁言原因，点击确定，弹出禁言时长弹窗
 */
internal class ConfirmReasonListener(
    private val reasonInput: EditText,
    private val presenter: MutePresenter
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        val reason = reasonInput.text.toString()
        // TextUtils.isEmpty only rejects empty text, so a reason made only of spaces is accepted.
        if (TextUtils.isEmpty(reason)) {
            ToastHelper.show("原因不能为空")
            return
        }
        presenter.reason = reason
        presenter.showMuteDurationDialog()
        dialog.dismiss()
    }
}
