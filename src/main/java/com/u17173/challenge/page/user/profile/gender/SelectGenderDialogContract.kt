/*
 * Pairs the gender dialog's view and presenter types; neither adds any method beyond the base
 * SmartView and SmartPresenter.
 */
package com.u17173.challenge.page.user.profile.gender

import com.evnolin.android.arch.base.mvp.SmartPresenter
import com.evnolin.android.arch.base.mvp.SmartView

interface SelectGenderDialogContract {
    interface SelectGenderView : SmartView
    interface Presenter : SmartPresenter
}
