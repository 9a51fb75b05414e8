package com.u17173.challenge.page.main

import com.evnolin.android.arch.base.mvp.SmartPresenter
import com.evnolin.android.arch.base.mvp.SmartView

interface MainContract {

    interface Presenter : SmartPresenter {
        fun loadUnreadCount()
    }

    interface MainView : SmartView {
        fun showUnreadCount(count: Int)
    }
}
