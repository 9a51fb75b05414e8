/*
 * MVP contract for the circle home page: a list presenter with no extra methods, and a list view
 * that can toggle the login layout and scroll to the top.
 */
package com.u17173.challenge.page.circle

import com.evnolin.android.arch.base.mvp.SmartListPresenter
import com.evnolin.android.arch.base.mvp.SmartListView

/**
 * 圈子首页.
 */
interface CircleHomeContract {

    interface Presenter : SmartListPresenter

    interface CircleHomeView : SmartListView {

        /**
         * 隐藏登录布局.
         */
        fun hideLoginLayout()

        /**
         * 显示登录布局.
         */
        fun showLoginLayout()

        /**
         * 滚动到顶部.
         */
        fun scrollToTop()

    }

}
