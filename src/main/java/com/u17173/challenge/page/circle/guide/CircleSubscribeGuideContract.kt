/*
 * Defines the guide page's presenter and view pair: the presenter adds a save action, and the view
 * adds save-button styling and circle list display.
 */
package com.u17173.challenge.page.circle.guide

import com.evnolin.android.arch.base.mvp.SmartStatePresenter
import com.evnolin.android.arch.base.mvp.SmartStateView
import com.u17173.challenge.data.viewmodel.GuideCircleVm

interface CircleSubscribeGuideContract {

    interface Presenter: SmartStatePresenter{
        fun onSaveClick()
    }
    interface CircleSubscribeGuideView: SmartStateView{
        fun updateSaveButton(isEnabled: Boolean)
        fun showCircles(circles: List<GuideCircleVm>)
    }
}
