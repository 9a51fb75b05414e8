/*
 * Names the view and presenter types for the choose-circle screen, on top of the generic list
 * contracts.
 */
package com.u17173.challenge.page.publish.circle

import com.evnolin.android.arch.base.mvp.SmartListPresenter
import com.evnolin.android.arch.base.mvp.SmartListView

interface ChooseCircleContract {

    interface ChooseCircleView : SmartListView

    interface Presenter : SmartListPresenter

}
