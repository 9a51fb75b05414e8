/*
 * Records the click with ClickTracker, then opens the main router's fragment at index 0, whichever
 * view was clicked.
 */
package com.u17173.challenge.page.main.home

import android.view.View
import com.u17173.android.component.tracker.ClickTracker
import com.u17173.challenge.router.AppRouter

object HomeClickListener : View.OnClickListener {

    override fun onClick(v: View?) {
        ClickTracker.trackView(v)

        AppRouter.MainRouter.openFragment(0)
    }
}
