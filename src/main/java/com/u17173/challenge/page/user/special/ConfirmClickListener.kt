/*
 * Dialog button handler that hides the soft keyboard for the given input through the presenter,
 * then closes the dialog without saving anything.
 */
package com.u17173.challenge.page.user.special

import android.content.DialogInterface
import android.widget.EditText

internal class ConfirmClickListener constructor(private val input: EditText, private val owner: MutePresenter) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        owner.hideKeyboard(input)
        dialog.dismiss()
    }
}
