/*
 * Stateless singleton tap handler that records the click and opens the login page through
 * LoginRouter's no-argument open().
 */
package com.u17173.challenge.page.circle

import android.view.View
import com.u17173.android.component.tracker.ClickTracker
import com.u17173.challenge.router.AppRouter

/**
 * 手机登录.
 */
object PhoneLoginClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        ClickTracker.trackView(v)
        AppRouter.LoginRouter.open()
    }
}
