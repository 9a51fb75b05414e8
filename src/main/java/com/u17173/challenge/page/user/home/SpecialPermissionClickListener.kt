/*
 * Records the tap and opens the permission page at once; unlike the other entry listeners here, it
 * makes no UserSession.needLogin() check first.
 */
package com.u17173.challenge.page.user.home

import android.view.View
import com.u17173.android.component.tracker.ClickTracker
import com.u17173.challenge.page.user.UserSession
import com.u17173.challenge.router.AppRouter

/**
 * 我的：特殊权限（管理员）
 */
internal object SpecialPermissionClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        ClickTracker.trackView(v)
        AppRouter.PermissionRouter.open()
    }
}
