/*
 * Declares the presenter and view contracts for the live-room list. The view adds a scroll-to-top
 * action, a user-visible flag and the fragment arguments from which the presenter reads its
 * circleId.
 */
package com.u17173.challenge.page.circle.home.live

import android.os.Bundle
import com.evnolin.android.arch.base.mvp.SmartListPresenter
import com.evnolin.android.arch.base.mvp.SmartListView

interface LiveListContract {

  interface Presenter : SmartListPresenter

  interface LiveListView : SmartListView {

    fun scrollToTop()

    val isUserVisible: Boolean

    fun getArguments(): Bundle?
  }
}
