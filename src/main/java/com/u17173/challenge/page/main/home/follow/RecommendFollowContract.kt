/*
 * Contract for the recommended-users list. The presenter drives a followed-count tip banner,
 * scrolling to the top and a top-position check on the view.
 */
package com.u17173.challenge.page.main.home.follow

import com.evnolin.android.arch.base.mvp.SmartListPresenter
import com.evnolin.android.arch.base.mvp.SmartListView

interface RecommendFollowContract {
  interface Presenter : SmartListPresenter

  interface RecommendFollowView : SmartListView {
    fun hideFollowTip()

    fun showFollowTip(content: String)

    fun scrollToTop()

    fun scrollToTopSmoothly()

    fun isUserVisible(): Boolean

    fun isAtTop(): Boolean
  }
}
