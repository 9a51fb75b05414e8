/*
 * Confirms a mobile change: it opens the account router's verify step for the presenter's loaded
 * user and dismisses the dialog, without reading the button index i.
 */
package com.u17173.challenge.page.user.account

import android.content.DialogInterface
import com.u17173.challenge.router.AppRouter

class ModifyMobileDialogListener(
    private val parent : MobileClickListener
): DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        val navigator = AppRouter.AccountRouter
        val user = parent.activity.presenter!!.getCurrentUser()!!
        navigator.openVerify(user)
        di.dismiss()
    }
}
