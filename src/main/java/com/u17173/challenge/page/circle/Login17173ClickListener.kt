/*
 * Stateless singleton tap handler that records the click and opens the login page through
 * AppRouter.LoginRouter.open(1).
 */
package com.u17173.challenge.page.circle

import android.view.View
import com.u17173.android.component.tracker.ClickTracker
import com.u17173.challenge.router.AppRouter

/**
 * 17173登录.
 */
object Login17173ClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        ClickTracker.trackView(v)
        AppRouter.LoginRouter.open(1)
    }
}
