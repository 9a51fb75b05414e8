/*
 * Declares the view and presenter types for this page on the SmartView and SmartPresenter bases.
 */
package com.u17173.challenge.page.user.fansfollower

import com.evnolin.android.arch.base.mvp.SmartPresenter
import com.evnolin.android.arch.base.mvp.SmartView

interface FansFollowerContract {
    interface FansFollowerView : SmartView {
    }

    interface Presenter : SmartPresenter {
    }
}
