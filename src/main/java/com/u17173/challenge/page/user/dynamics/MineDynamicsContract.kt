/*
 * MVP roles for the dynamics screen; neither interface adds members.
 */
package com.u17173.challenge.page.user.dynamics

import com.evnolin.android.arch.base.mvp.SmartPresenter
import com.evnolin.android.arch.base.mvp.SmartView

interface MineDynamicsContract {
    interface View : SmartView

    interface Presenter : SmartPresenter
}
