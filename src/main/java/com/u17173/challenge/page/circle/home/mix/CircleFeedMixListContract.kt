/*
 * Declares the view and presenter roles for the circle mix feed list. The view adds scroll-to-top
 * and a visibility query.
 */
package com.u17173.challenge.page.circle.home.mix

import com.evnolin.android.arch.base.mvp.SmartListPresenter
import com.evnolin.android.arch.base.mvp.SmartListView

interface CircleFeedMixListContract {
    interface CircleFeedMixListView : SmartListView {

        fun scrollToTop()

        fun isUserVisible(): Boolean
    }

    interface Presenter : SmartListPresenter {
    }
}
