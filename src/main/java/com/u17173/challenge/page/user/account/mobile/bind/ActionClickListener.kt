/*
 * Records a click, then calls the presenter's onConfirmed only when its type is 1 or 2; any other
 * type does nothing.
 */
package com.u17173.challenge.page.user.account.mobile.bind

import android.view.View
import com.u17173.android.component.tracker.ClickTracker

class ActionClickListener(private val activity: MobileBindActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        ClickTracker.trackView(v)
        when (activity.presenter!!.type) {
            1, 2 -> activity.presenter!!.onConfirmed()
        }
    }
}
