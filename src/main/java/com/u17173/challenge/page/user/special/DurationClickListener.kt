/*
 * Dialog button handler that reads an hours value from the input, stores it on the presenter and
 * requests the mute, then hides the keyboard and closes the dialog.
 */
package com.u17173.challenge.page.user.special

import android.content.DialogInterface
import android.text.TextUtils
import android.widget.EditText
import com.u17173.challenge.base.toast.ToastHelper

internal class DurationClickListener constructor(private val input: EditText, private val owner: MutePresenter) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        val text = input.text.toString()
        // Empty input shows a toast and returns early, so the dialog stays open and no request is
        // sent.
        if (TextUtils.isEmpty(text)) {
            ToastHelper.show("时间不能为空")
            return
        }
        val hours = text.toInt()
        owner.durationHours = hours
        owner.requestMute()
        owner.hideKeyboard(input)
        dialog.dismiss()
    }
}
