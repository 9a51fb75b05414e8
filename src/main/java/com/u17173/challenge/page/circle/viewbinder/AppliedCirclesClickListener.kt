/*
 * A single shared click handler that records the click, then hands the fixed path
 * /hybird/applied-circles to AppRouter.LinkRoute.openWebWithBaseUrl.
 */
package com.u17173.challenge.page.circle.viewbinder

import android.view.View
import com.u17173.android.component.tracker.ClickTracker
import com.u17173.challenge.router.AppRouter

internal object AppliedCirclesClickListener : View.OnClickListener {

    override fun onClick(v: View) {
        ClickTracker.trackView(v)
        AppRouter.LinkRoute.openWebWithBaseUrl("/hybird/applied-circles")
    }
}
