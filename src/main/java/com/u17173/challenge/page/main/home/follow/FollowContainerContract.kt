/*
 * Contract between the follow tab's container fragment and its presenter. The view reports which
 * child is shown and whether the tab is active, and it can reload its child.
 */
package com.u17173.challenge.page.main.home.follow

import com.evnolin.android.arch.base.mvp.SmartPresenter
import com.evnolin.android.arch.base.mvp.SmartView

interface FollowContainerContract {
  interface Presenter : SmartPresenter

  interface FollowContainerView : SmartView {
    fun isRecommendTabShowing(): Boolean

    fun reloadChildFragment()

    fun isTabActive(): Boolean
  }
}
