/*
 * Forwards taps on the splash ad image to the presenter's ad-click handling after recording the
 * click.
 */
package com.u17173.challenge.page.splash

import android.view.View
import com.u17173.android.component.tracker.ClickTracker

internal class AdClickListener(private val activity: SplashActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        ClickTracker.trackView(view)
        activity.presenter?.onAdClick()
    }
}
