package com.u17173.challenge.page.challenge.trailer

import android.view.View
import com.u17173.android.component.tracker.EventTracker
import com.u17173.challenge.base.message.MessageLogger

object UndevelopedBookClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        EventTracker.trackClick(v)
        //TODO 预约未开发
        MessageLogger.toast("暂未开发")
    }
}
