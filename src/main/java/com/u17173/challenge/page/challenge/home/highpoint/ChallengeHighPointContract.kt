/*
 * Pairs the high-point screen's view and presenter with the generic list contracts, adding no
 * members.
 */
package com.u17173.challenge.page.challenge.home.highpoint

import com.evnolin.android.arch.base.mvp.SmartListPresenter
import com.evnolin.android.arch.base.mvp.SmartListView

interface ChallengeHighPointContract {

    interface View : SmartListView

    interface Presenter : SmartListPresenter
}
