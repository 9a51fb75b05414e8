/*
 * Shared click handler for the trailer's remind button: it logs the click with EventTracker, then
 * shows a fixed toast.
 */
package com.u17173.challenge.page.challenge.trailer

import android.view.View
import com.u17173.android.component.tracker.EventTracker
import com.u17173.challenge.base.toast.ToastHelper

object UndevelopedBookClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        EventTracker.trackClick(v)
        //TODO 预约未开发
        ToastHelper.show("暂未开发")
    }
}
