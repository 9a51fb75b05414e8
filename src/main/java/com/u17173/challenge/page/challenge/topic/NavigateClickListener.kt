/*
 * Stateless singleton: records each click, then opens the point route through the app router.
 */
package com.u17173.challenge.page.challenge.topic

import android.view.View
import com.u17173.android.component.tracker.ClickTracker
import com.u17173.challenge.router.AppRouter

object NavigateClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        ClickTracker.trackView(v)
        AppRouter.PointRouter.open()
    }
}
