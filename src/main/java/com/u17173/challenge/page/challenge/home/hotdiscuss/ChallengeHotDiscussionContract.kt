/*
 * Pairs the hot discussion presenter and view types, adding nothing to SmartListPresenter and
 * SmartListView.
 */
package com.u17173.challenge.page.challenge.home.hotdiscuss

import com.evnolin.android.arch.base.mvp.SmartListPresenter
import com.evnolin.android.arch.base.mvp.SmartListView

interface ChallengeHotDiscussionContract {

    interface Presenter : SmartListPresenter

    interface HotDiscussionView : SmartListView
}
