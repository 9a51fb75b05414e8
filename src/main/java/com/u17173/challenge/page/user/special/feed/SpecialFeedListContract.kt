/*
 * Pairs the view and presenter for the special feed list; the view adds its argument bundle, a
 * smooth scroll and a full redraw.
 */
package com.u17173.challenge.page.user.special.feed

import android.os.Bundle
import com.evnolin.android.arch.base.mvp.SmartListPresenter
import com.evnolin.android.arch.base.mvp.SmartListView

interface SpecialFeedListContract {

    interface View : SmartListView {

        val arguments2: Bundle

        fun scrollToPosition(pos: Int)

        fun reload()
    }

    interface Presenter : SmartListPresenter
}
