/*
 * Declares the presenter and view pair for this page: the presenter exposes a user id, and the
 * view receives the achievement list to display.
 */
package com.u17173.challenge.page.user.achievement.detail

import com.evnolin.android.arch.base.mvp.SmartStatePresenter
import com.evnolin.android.arch.base.mvp.SmartStateView
import com.u17173.challenge.data.viewmodel.AchieveVm

interface AchieveDetailContract {
    interface Presenter : SmartStatePresenter {
        fun getUserId(): String
    }

    interface AchieveView : SmartStateView {
        fun showAchieves(achieves: List<AchieveVm>)
    }
}
