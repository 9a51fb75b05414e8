/*
 * Records a tap on a challenge row and posts the row's item, read at tap time, under the
 * choose-theme result bus key.
 */
package com.u17173.challenge.page.publish.theme.itembinder

import android.view.View
import com.evnolin.android.arch.base.bus.SmartBus
import com.u17173.android.component.tracker.ClickTracker

/**
 * 挑战选中
 */
class ChallengeSelectListener(private val holder: ChallengeViewBinder.ViewHolder) : View.OnClickListener {
    override fun onClick(v: View?) {
        ClickTracker.trackView(v)
        SmartBus.get().post("publish_create_choose_theme_result", holder.itemData)
    }
}
