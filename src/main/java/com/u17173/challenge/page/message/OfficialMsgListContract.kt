package com.u17173.challenge.page.message

import com.evnolin.android.arch.base.mvp.SmartListPresenter
import com.evnolin.android.arch.base.mvp.SmartListView

interface OfficialMsgListContract {
    interface OfficialMsgListView : SmartListView
    interface Presenter : SmartListPresenter
}
