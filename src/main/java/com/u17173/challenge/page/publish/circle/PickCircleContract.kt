/*
 * Sets the contract between the circle picker screen and its presenter: the view adds showCircles,
 * which takes a mixed list of title, circle and divider items.
 */
package com.u17173.challenge.page.publish.circle

import com.evnolin.android.arch.base.mvp.SmartStatePresenter
import com.evnolin.android.arch.base.mvp.SmartStateView

interface PickCircleContract {
    interface Presenter : SmartStatePresenter

    interface PickCircleView : SmartStateView {

        fun showCircles(list: List<Any>)

    }
}
