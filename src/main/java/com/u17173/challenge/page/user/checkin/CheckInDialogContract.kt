/*
 * Pairs a check-in dialog view that can be dismissed with a presenter that claims a reward by
 * mission id.
 */
package com.u17173.challenge.page.user.checkin

import com.evnolin.android.arch.base.mvp.SmartPresenter
import com.evnolin.android.arch.base.mvp.SmartView

interface CheckInDialogContract {

    interface Presenter : SmartPresenter {
        fun repairCheckIn(missId: String)
    }

    interface CheckInDialogView : SmartView {
        fun dismiss()
    }
}
