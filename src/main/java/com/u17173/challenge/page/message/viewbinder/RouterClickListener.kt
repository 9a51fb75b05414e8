/*
 * Shared stateless click handler: tracks the click, then opens the official message page through
 * the app router.
 */
package com.u17173.challenge.page.message.viewbinder

import android.view.View
import com.u17173.android.component.tracker.ClickTracker
import com.u17173.challenge.router.AppRouter

internal object RouterClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        ClickTracker.trackView(v)
        AppRouter.OfficialMessageRouter.open()
    }
}
