/*
 * Empty MVP view and presenter roles over SmartView and SmartPresenter, adding no members.
 */
package com.u17173.challenge.page.user.collect

import com.evnolin.android.arch.base.mvp.SmartPresenter
import com.evnolin.android.arch.base.mvp.SmartView

/**
 * 我的收藏
 *
 */
interface MineCollectContract {
    interface View : SmartView

    interface Presenter : SmartPresenter
}
