/*
 * Pairs an empty view contract with an empty presenter contract for the like page; each only
 * inherits the base MVP types.
 */
package com.u17173.challenge.page.user.like

import com.evnolin.android.arch.base.mvp.SmartPresenter
import com.evnolin.android.arch.base.mvp.SmartView

/**
 * 我的点赞页面的契约
 */
interface MineLikeContract {

    interface MineLikeView : SmartView {

    }

    interface Presenter : SmartPresenter {

    }
}
