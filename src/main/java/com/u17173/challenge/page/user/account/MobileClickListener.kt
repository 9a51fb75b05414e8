/*
 * Handles taps on the mobile row. After recording the click, it either asks whether to change an
 * already bound number or routes straight to binding one.
 */
package com.u17173.challenge.page.user.account

import android.view.View
import com.u17173.android.component.tracker.ClickTracker
import com.u17173.challenge.base.dialog.DialogHelper
import com.u17173.challenge.page.user.UserSession
import com.u17173.challenge.router.AppRouter

class MobileClickListener(
    val activity: UserAccountManagerActivity
) : View.OnClickListener {
    override fun onClick(v: View) {
        ClickTracker.trackView(v)

        //判断用户是否已绑定手机号
        if (UserSession.hasBoundMobile()) {
            DialogHelper.show(activity, "是否要修改手机号？", "修改手机号", ModifyMobileDialogListener(this))
        } else {
            val navigator = AppRouter.BindRoutes
            // Both the current user and the token from UserSession must be present here, or the !!
            // asserts throw.
            val user = UserSession.currentUser()!!
            val token = UserSession.getToken()!!
            navigator.bind(user, token)
        }
    }
}
