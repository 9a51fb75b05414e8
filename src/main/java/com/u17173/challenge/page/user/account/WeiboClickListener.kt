/*
 * Handles taps on the Weibo row. It reads the presenter's loaded user and shows a confirm dialog
 * that asks to unbind Weibo if it is bound, or to bind it otherwise.
 */
package com.u17173.challenge.page.user.account

import android.view.View
import com.u17173.android.component.tracker.ClickTracker
import com.u17173.challenge.base.dialog.DialogHelper

class WeiboClickListener(
    val activity: UserAccountManagerActivity
) : View.OnClickListener {
    override fun onClick(v: View) {
        ClickTracker.trackView(v)
        // The presenter and its user must both be non-null, or !! throws.
        val user = activity.presenter!!.getCurrentUser()!!
        val title: String = if (user.isBindWeibo) "是否要解除微博绑定？" else "是否要绑定微博？"
        val positive: String = if (activity.presenter!!.getCurrentUser()!!.isBindWeibo) "解除绑定" else "绑定"
        DialogHelper.show(activity, title, positive, WeiboDialogListener(this))
    }
}
