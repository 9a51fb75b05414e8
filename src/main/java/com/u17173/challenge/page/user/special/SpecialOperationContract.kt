/*
 * Declares the MVP contract for the circle tab page: the view must show a list of circles, and the
 * presenter adds nothing.
 */
package com.u17173.challenge.page.user.special

import com.evnolin.android.arch.base.mvp.SmartStatePresenter
import com.evnolin.android.arch.base.mvp.SmartStateView
import com.u17173.challenge.data.model.Circle

interface SpecialOperationContract {

    interface SpecialOperationView : SmartStateView {
        fun showCircles(circles: List<Circle>)
    }

    interface Presenter : SmartStatePresenter
}
