/*
 * Stateless singleton listener that records a tap on the content area in both trackers and changes
 * no UI state.
 */
package com.u17173.challenge.page.publish.create

import android.view.View
import com.u17173.android.component.tracker.ClickTracker
import com.u17173.android.component.tracker.SmartTracker

internal object ContentAreaClickListener : View.OnClickListener {

    override fun onClick(view: View) {
        ClickTracker.trackView(view)
        // 点击内容区域
        SmartTracker.getInstance().trackCustom("发布-点击内容区域")
    }
}
