/*
 * Declares the contract between the mix group screen and its presenter: the view adds only
 * showCircles to the base state view, and the presenter adds nothing.
 */
package com.u17173.challenge.page.mix.list

import com.evnolin.android.arch.base.mvp.SmartStatePresenter
import com.evnolin.android.arch.base.mvp.SmartStateView
import com.u17173.challenge.data.model.MixCircleVm

interface MixGroupContract {

    interface MixGroupView : SmartStateView {

        fun showCircles(circles: List<MixCircleVm>)

    }

    interface Presenter : SmartStatePresenter {

    }
}
