/*
 * On confirm, it reads the presenter's user again and calls unbindWeixin if Weixin is bound,
 * otherwise bindWeixin, then dismisses the dialog; the button index i is ignored.
 */
package com.u17173.challenge.page.user.account

import android.content.DialogInterface

class WeixinDialogListener(
    private val parent: WeixinClickListener
) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        val user = parent.activity.presenter!!.getCurrentUser()!!
        if (user.isBindWeixin) {
            parent.activity.presenter!!.unbindWeixin()
        } else {
            parent.activity.presenter!!.bindWeixin()
        }
        di.dismiss()
    }
}
