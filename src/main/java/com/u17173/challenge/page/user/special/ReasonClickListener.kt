/*
 * Handles a pick in the reason list: the last entry opens the reason dialog, and any other entry
 * stores its index as reasonType and moves on to the duration dialog.
 */
package com.u17173.challenge.page.user.special

import android.content.DialogInterface

internal class ReasonClickListener constructor(private val owner: MutePresenter) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        if (which == owner.reasons.size - 1) {
            owner.showReasonDialog()
        } else {
            owner.reasonType = which
            owner.showMuteDurationDialog()
        }
        dialog.dismiss()
    }
}
