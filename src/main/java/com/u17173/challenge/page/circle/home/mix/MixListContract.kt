/*
 * Declares empty view and presenter roles for the mix list screen, relying on the base MVP types.
 */
package com.u17173.challenge.page.circle.home.mix

import com.evnolin.android.arch.base.mvp.SmartPresenter
import com.evnolin.android.arch.base.mvp.SmartView

interface MixListContract {
    interface MixListView: SmartView {
    }

    interface Presenter : SmartPresenter {
    }
}
