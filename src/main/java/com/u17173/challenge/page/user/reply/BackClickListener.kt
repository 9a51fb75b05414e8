/*
 * Tracks a click on the reply page's back icon and then finishes that activity.
 */
package com.u17173.challenge.page.user.reply

import android.view.View

import com.u17173.android.component.tracker.ClickTracker

internal class BackClickListener(private val activity: MineReplyActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        ClickTracker.trackView(view)
        activity.finish()
    }
}
