/*
 * Records the click, then calls the activity's switchEditMode; this listener does not itself start
 * a save.
 */
package com.u17173.challenge.page.circle.manage

import android.view.View
import com.u17173.android.component.tracker.ClickTracker

/**
 * 用作保存按钮点击监听
 */
internal class SaveClickListener(private val activity: CircleManageActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        ClickTracker.trackView(view)

        activity.switchEditMode()
    }

}
