/*
 * Logs the tap on the second medal icon and opens the user page through the fragment's
 * openUserPage.
 */
package com.u17173.challenge.page.user.home

import android.view.View
import com.u17173.android.component.tracker.ClickTracker

internal class Medal2ClickListener(private val container: AppBarOffsetListener) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        ClickTracker.trackView(v)
        container.fragment.openUserPage()
    }
}
