/*
 * Declares the MVP contract for the reply-and-comment list, adding a top-of-list check and
 * scrolling to the shared list view.
 */
package com.u17173.challenge.page.user.special

import com.evnolin.android.arch.base.mvp.SmartListPresenter
import com.evnolin.android.arch.base.mvp.SmartListView

interface InteractiveListContract {

    interface InteractiveListView : SmartListView {
        fun scrollToTop()

        fun isAtTop(): Boolean
    }

    interface Presenter : SmartListPresenter
}
