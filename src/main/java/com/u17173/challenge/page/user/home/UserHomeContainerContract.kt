/*
 * Declares the presenter and view types for the user home container screen, adding nothing beyond
 * SmartPresenter and SmartView.
 */
package com.u17173.challenge.page.user.home

import com.evnolin.android.arch.base.mvp.SmartPresenter
import com.evnolin.android.arch.base.mvp.SmartView

interface UserHomeContainerContract {

    interface Presenter : SmartPresenter

    interface UserHomeContainerView : SmartView

}
