/*
 * Declares the empty presenter and view contracts for the logged-out tab, built on SmartPresenter
 * and SmartView.
 */
package com.u17173.challenge.page.user.home

import com.evnolin.android.arch.base.mvp.SmartPresenter
import com.evnolin.android.arch.base.mvp.SmartView

interface UserUnLoginTabContract {

    interface Presenter : SmartPresenter {

    }

    interface UserUnLoginTabView : SmartView {

    }

}
