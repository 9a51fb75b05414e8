/*
 * Declares the view and presenter pair for the recommend list, extending the shared list view with
 * refresh and scroll-to-top.
 */
package com.u17173.challenge.page.challenge.home

import com.evnolin.android.arch.base.mvp.SmartListPresenter
import com.evnolin.android.arch.base.mvp.SmartListView

interface ChallengeRecommmendContract {

    interface ChallengeRecommendView : SmartListView {

        fun refresh()

        fun scrollToTop()

    }

    interface Presenter : SmartListPresenter
}
