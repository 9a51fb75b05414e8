/*
 * Click handler for the theme area that selects or deselects a challenge by posting to the
 * publish_create_choose_theme_result bus tag, which PublishCreatePresenter.whenChooseTheme
 * subscribes to. The selected state of themeCheckbox decides the case; the listener never changes
 * that state itself.
 */
package com.u17173.challenge.page.publish.create

import android.view.View
import com.evnolin.android.arch.base.bus.SmartBus
import com.u17173.android.component.tracker.ClickTracker
import com.u17173.android.component.tracker.SmartTracker
import com.u17173.challenge.data.model.ChooseThemeModel
import com.u17173.challenge.data.model.PublishCreateInfoModel
import com.u17173.challenge.page.publish.create.a.TagView
import com.u17173.challenge.util.trackClick

class ThemeClickListener(private val themeCheckbox: TagView,
                         private val challengeInfo: PublishCreateInfoModel.Challenge
) : View.OnClickListener {
    override fun onClick(v: View) {
        ClickTracker.trackView(v)

        SmartTracker.getInstance().trackClick("发布-点击主题区域")
        if (!themeCheckbox.isSelected) {
            val challenge = ChooseThemeModel.Challenge()
            challenge.id = challengeInfo.id
            challenge.isCopyrightRequired = challengeInfo.isCopyrightRequired
            challenge.canTakeOnMultiple = challengeInfo.canTakeOnMultiple
            challenge.takeOnType = challengeInfo.takeOnType
            challenge.title = challengeInfo.title
            challenge.isTop = challengeInfo.isTop
            SmartBus.get().post(
                "publish_create_choose_theme_result",
                challenge
            )
        } else {
            // When already selected, a default Challenge is posted; the presenter clears
            // challengeId if its id is null.
            SmartBus.get().post(
                "publish_create_choose_theme_result",
                ChooseThemeModel.Challenge()
            )
        }
    }
}
