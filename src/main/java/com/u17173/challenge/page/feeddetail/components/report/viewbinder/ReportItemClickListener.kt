/*
 * Click handler for a report option row: every click is tracked first, but only when a user is
 * logged in is the holder's current item posted on SmartBus under "user_report".
 */
package com.u17173.challenge.page.feeddetail.components.report.viewbinder

import android.view.View
import com.evnolin.android.arch.base.bus.SmartBus
import com.u17173.android.component.tracker.ClickTracker
import com.u17173.challenge.page.user.UserSession

/**
 * 举报选项 ViewHolder 点击事件
 */
internal class ReportItemClickListener(private val holder: ReportViewBinder.ViewHolder) : View.OnClickListener {
    override fun onClick(v: View) {
        ClickTracker.trackView(v)

        if (!UserSession.isLoggedIn()) {
            return
        }

        // 点击举报选项
        SmartBus.get().post("user_report", holder.itemData)
    }
}
