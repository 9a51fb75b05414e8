/*
 * Handles a tap on the home entry. It records the click and returns early when
 * UserSession.needLogin() is true. Otherwise it opens the user home for the session's user id.
 */
package com.u17173.challenge.page.user.home

import android.view.View
import com.u17173.android.component.tracker.ClickTracker
import com.u17173.challenge.page.user.UserSession
import com.u17173.challenge.router.AppRouter

/**
 * 我的：我的主页
 */
internal object UserHomeClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        ClickTracker.trackView(v)
        if (UserSession.needLogin()) {
            return
        }
        AppRouter.UserRouter.openUserHome(UserSession.getUserId())
    }
}
