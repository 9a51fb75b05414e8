/*
 * Names the hot-rank list's view and presenter roles; neither adds members to its smart-list base.
 */
package com.u17173.challenge.page.challenge.home.hotrank

import com.evnolin.android.arch.base.mvp.SmartListPresenter
import com.evnolin.android.arch.base.mvp.SmartListView

interface ChallengeHotRankContract {

    interface ChallengeHotRankView : SmartListView

    interface Presenter : SmartListPresenter
}
