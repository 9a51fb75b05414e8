/*
 * On confirm, it reads the presenter's user again and calls unbindQq if QQ is bound, otherwise
 * bindQq, then dismisses the dialog; the button index i is ignored.
 */
package com.u17173.challenge.page.user.account

import android.content.DialogInterface

class QqDialogListener(private val parent: QqClickListener) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        val user = parent.activity.presenter!!.getCurrentUser()!!
        if (user.isBindQq) {
            parent.activity.presenter!!.unbindQq()
        } else {
            parent.activity.presenter!!.bindQq()
        }
        di.dismiss()
    }
}
