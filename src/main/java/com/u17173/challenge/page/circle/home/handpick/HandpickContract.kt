/*
 * Declares the handpick page's MVP contract: its presenter is a plain list presenter, and its view
 * can scroll to the top and report whether it is visible.
 */
package com.u17173.challenge.page.circle.home.handpick

import com.evnolin.android.arch.base.mvp.SmartListPresenter
import com.evnolin.android.arch.base.mvp.SmartListView

/**
 * 精选页
 */
interface HandpickContract {

    interface Presenter : SmartListPresenter

    interface HandpickView: SmartListView {

        /**
         * 滚动到顶部
         */
        fun scrollToTop()

        /**
         * 当前页面是否可见
         */
        fun isUserVisible(): Boolean
    }

}
