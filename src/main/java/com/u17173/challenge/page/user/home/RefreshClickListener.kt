/*
 * Logs the tap and calls the fragment's openLiveRoom; nothing is refreshed here.
 */
package com.u17173.challenge.page.user.home

import android.view.View
import com.u17173.android.component.tracker.ClickTracker

internal class RefreshClickListener(private val fragment: UserHomeFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        ClickTracker.trackView(v)
        fragment.openLiveRoom()
    }
}
