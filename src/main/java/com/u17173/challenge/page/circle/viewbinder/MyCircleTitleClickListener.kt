/*
 * A shared, stateless handler for the my-circle header icon: it records the click, then opens
 * circle management through AppRouter.CircleManageRouter.
 */
package com.u17173.challenge.page.circle.viewbinder

import android.view.View
import com.u17173.android.component.tracker.ClickTracker
import com.u17173.challenge.router.AppRouter

internal object MyCircleTitleClickListener : View.OnClickListener {

    override fun onClick(v: View) {
        ClickTracker.trackView(v)
        AppRouter.CircleManageRouter.open()
    }
}
