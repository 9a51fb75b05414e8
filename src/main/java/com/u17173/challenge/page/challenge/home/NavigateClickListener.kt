/*
 * Stateless shared click handler that tracks the clicked view, then opens the hot discussion page.
 */
package com.u17173.challenge.page.challenge.home

import android.view.View
import com.u17173.android.component.tracker.ClickTracker
import com.u17173.challenge.router.AppRouter

object NavigateClickListener : View.OnClickListener {

    override fun onClick(view: View) {
        ClickTracker.trackView(view)

        AppRouter.HotDiscussionRouter.open()
    }

}
