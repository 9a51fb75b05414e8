/*
 * Opens the logged-in user's achievement hall from the mine page. When needLogin returns true, the
 * login page has already been opened, so the click stops there.
 */
package com.u17173.challenge.page.user.home

import android.view.View
import com.u17173.android.component.tracker.ClickTracker
import com.u17173.challenge.page.user.UserSession
import com.u17173.challenge.router.AppRouter

/**
 * 我的：成就馆
 */
internal class AchievementHallClickListener(private val fragment: UserMineHomeFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        ClickTracker.trackView(v)
        if (UserSession.needLogin()) {
            return
        }
        AppRouter.AchieveHomeRouter.open(UserSession.getUserId())
    }
}
