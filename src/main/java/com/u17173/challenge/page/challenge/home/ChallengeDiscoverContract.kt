/*
 * Declares the view and presenter pair for the discover list, adding scroll-to-top and refresh to
 * the shared list view.
 */
package com.u17173.challenge.page.challenge.home

import com.evnolin.android.arch.base.mvp.SmartListPresenter
import com.evnolin.android.arch.base.mvp.SmartListView

interface ChallengeDiscoverContract {

    interface ChallengeDiscoverView : SmartListView {

        fun scrollToTop()
        fun refresh()

    }

    interface Presenter : SmartListPresenter

}
