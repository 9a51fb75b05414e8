/*
 * Handles a follow-button click: it records the click with the tracker, then toggles follow only
 * when UserSession.needLogin() returns false.
 */
package com.u17173.challenge.page.main.home.follow.holder

import android.view.View
import com.u17173.android.component.tracker.ClickTracker
import com.u17173.challenge.page.user.UserSession

/**
 * 关注按钮点击事件
 */
internal class FollowClickListener(private val holder: FollowButtonViewHolder) : View.OnClickListener {
    override fun onClick(v: View) {
        // 关注按钮点击
        ClickTracker.trackView(v)

        if (!UserSession.needLogin()) {
            FollowButtonViewHolder.onFollowClick(holder)
        }
    }
}
