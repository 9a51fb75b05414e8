/*
 * Handles taps on the Weixin row. It reads the presenter's loaded user and shows a confirm dialog
 * that asks to unbind Weixin if it is bound, or to bind it otherwise.
 */
package com.u17173.challenge.page.user.account

import android.view.View
import com.u17173.android.component.tracker.ClickTracker
import com.u17173.challenge.base.dialog.DialogHelper

class WeixinClickListener(
    val activity: UserAccountManagerActivity
) : View.OnClickListener {
    override fun onClick(v: View) {
        ClickTracker.trackView(v)
        // The presenter and its user must both be non-null, or !! throws.
        val user = activity.presenter!!.getCurrentUser()!!
        val title: String = if (user.isBindWeixin) "是否要解除微信绑定？" else "是否要绑定微信？"
        val positive: String = if (activity.presenter!!.getCurrentUser()!!.isBindWeixin) "解除绑定" else "绑定"
        DialogHelper.show(activity, title, positive, WeixinDialogListener(this))
    }
}
