/*
 * Records the click with ClickTracker, then calls the activity's onBackPressed, so tracking
 * happens before the page may close.
 */
package com.u17173.challenge.page.circle.manage

import android.view.View
import com.u17173.android.component.tracker.ClickTracker

/**
 * 点击返回按钮
 */
internal class BackClickListener(private val activity: CircleManageActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        ClickTracker.trackView(view)
        activity.onBackPressed()
    }

}
