/*
 * Declares the view and presenter roles for the pass page, adding nothing to SmartView and
 * SmartPresenter.
 */
package com.u17173.challenge.page.user.pass

import com.evnolin.android.arch.base.mvp.SmartPresenter
import com.evnolin.android.arch.base.mvp.SmartView

interface MinePassContract {
    interface MinePassView: SmartView

    interface Presenter: SmartPresenter
}
