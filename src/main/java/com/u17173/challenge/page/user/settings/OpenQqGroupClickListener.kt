/*
 * Tracks the click and then has the settings activity's lazily created OpenQQHelper open its QR
 * code with that activity.
 */
package com.u17173.challenge.page.user.settings

import android.view.View

import com.u17173.android.component.tracker.ClickTracker

internal class OpenQqGroupClickListener(
    private val activity: UserSettingsActivity
) : View.OnClickListener {
    override fun onClick(view: View) {
        ClickTracker.trackView(view)
        activity.openQQHelper.openQmQrCode(activity)
    }
}
