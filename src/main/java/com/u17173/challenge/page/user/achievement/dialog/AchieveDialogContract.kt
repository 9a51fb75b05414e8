/*
 * Declares the MVP view and presenter types of the achievement dialog, adding nothing beyond the
 * base interfaces.
 */
package com.u17173.challenge.page.user.achievement.dialog

import com.evnolin.android.arch.base.mvp.SmartPresenter
import com.evnolin.android.arch.base.mvp.SmartView

interface AchieveDialogContract {
    interface AchieveDialogView : SmartView
    interface Presenter : SmartPresenter
}
