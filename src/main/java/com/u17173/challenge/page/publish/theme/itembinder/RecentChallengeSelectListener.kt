/*
 * Records a tap on a recent-topic tag and posts the challenge fixed when the listener was built,
 * not one read from a holder, under the choose-theme result key.
 */
package com.u17173.challenge.page.publish.theme.itembinder

import android.view.View
import com.evnolin.android.arch.base.bus.SmartBus
import com.u17173.android.component.tracker.ClickTracker
import com.u17173.challenge.data.model.ChooseThemeModel

/**
 * 最近使用的话题选中
 */
class RecentChallengeSelectListener(private val challenge: ChooseThemeModel.Challenge) : View.OnClickListener {
    override fun onClick(v: View?) {
        ClickTracker.trackView(v)
        SmartBus.get().post("publish_create_choose_theme_result", challenge)
    }
}
