/*
 * Click listener that reports each clicked view to ClickTracker, then calls UserSession.needLogin.
 */
package com.u17173.challenge.page.main.home.recommend.header

import android.view.View
import com.u17173.android.component.tracker.ClickTracker
import com.u17173.challenge.page.user.UserSession

/**
 * 上报点击事件
 */
internal object TrackingClickListener : View.OnClickListener {
    override fun onClick(view: View) {
        ClickTracker.trackView(view)
        UserSession.needLogin()
    }
}
