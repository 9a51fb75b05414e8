/*
 * Logs the tapped view, then forwards the tap to the presenter's onSubscribeClick. It does so only
 * for a non-guest user and only when the activity has a presenter.
 */
package com.u17173.challenge.page.circle.home

import com.u17173.android.component.tracker.ClickTracker
import com.u17173.challenge.page.user.UserSession

internal class LoginGuardedComposeClickListener(private val activity: CircleHomeActivity) : android.view.View.OnClickListener {
    override fun onClick(view: android.view.View) {
        ClickTracker.trackView(view)
        if (UserSession.isGuest()) return
        val presenter = activity.getPresenter() ?: return
        presenter.onSubscribeClick()
    }
}
