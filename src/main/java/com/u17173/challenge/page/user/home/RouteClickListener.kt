/*
 * A shared click handler that records the click with ClickTracker, then opens the fragment through
 * AppRouter's MainRouter.
 */
package com.u17173.challenge.page.user.home

import android.view.View
import com.u17173.android.component.tracker.ClickTracker
import com.u17173.challenge.router.AppRouter

internal object RouteClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        ClickTracker.trackView(v)
        AppRouter.MainRouter.openFragment()
    }
}
