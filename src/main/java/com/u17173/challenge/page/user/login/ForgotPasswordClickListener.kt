/*
 * Singleton click handler that passes the view to ClickTracker, then opens a fixed web address
 * through the app router. One instance can serve every view.
 */
package com.u17173.challenge.page.user.login

import android.view.View
import com.u17173.android.component.tracker.ClickTracker
import com.u17173.challenge.router.AppRouter

object ForgotPasswordClickListener : View.OnClickListener {

    override fun onClick(v: View?) {
        ClickTracker.trackView(v)
        AppRouter.LinkRoute.openWeb("https://account.example/password/forget", false)
    }
}
