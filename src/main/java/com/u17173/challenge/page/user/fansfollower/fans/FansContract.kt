/*
 * Pairs the fans list view, which adds a scroll-to-top action, with its list presenter.
 */
package com.u17173.challenge.page.user.fansfollower.fans

import com.evnolin.android.arch.base.mvp.SmartListPresenter
import com.evnolin.android.arch.base.mvp.SmartListView

interface FansContract {
    interface FansView : SmartListView {
        fun scrollToTop()

    }

    interface Presenter : SmartListPresenter
}
