/*
 * Stateless dialog button handler that only dismisses the dialog, whichever button fired.
 */
package com.u17173.challenge.page.feed.viewholder.cards

import android.content.DialogInterface

internal object CancelDialogClickListener : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
