/*
 * Shared listener that only dismisses the dialog it belongs to.
 */
package com.u17173.challenge.page.user.settings

import android.content.DialogInterface

internal object DismissClickListener : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, which: Int) {
        di.dismiss()
    }
}
