/*
 * Forwards the guide's save button clicks. Each click is tracked first, then passed to the
 * presenter's onSaveClick when a presenter is present.
 */
package com.u17173.challenge.page.circle.guide

import android.view.View
import com.u17173.android.component.tracker.ClickTracker

/**
 * 保存按钮点击事件
 *
 * @param activity 指南页
 */
class SubscribeClickListener(private val activity:CircleSubscribeGuideActivity):View.OnClickListener{
    override fun onClick(view: View) {
        ClickTracker.trackView(view)
        activity.presenter?.onSaveClick()
    }

}
