/*
 * On confirm, it reads the presenter's user again and calls unbindWeibo if Weibo is bound,
 * otherwise bindWeibo, then dismisses the dialog; the button index i is ignored.
 */
package com.u17173.challenge.page.user.account

import android.content.DialogInterface

class WeiboDialogListener(
    private val parent: WeiboClickListener
) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        val user = parent.activity.presenter!!.getCurrentUser()!!
        if (user.isBindWeibo) {
            parent.activity.presenter!!.unbindWeibo()
        } else {
            parent.activity.presenter!!.bindWeibo()
        }
        di.dismiss()
    }
}
