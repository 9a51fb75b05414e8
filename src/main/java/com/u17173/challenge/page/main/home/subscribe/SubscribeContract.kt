/*
 * Contract for the subscribe tab: the view switches between a not-subscribed message and the feed,
 * and the presenter adds nothing beyond SmartPresenter.
 */
package com.u17173.challenge.page.main.home.subscribe

import com.evnolin.android.arch.base.mvp.SmartPresenter
import com.evnolin.android.arch.base.mvp.SmartView

interface SubscribeContract {

    interface SubscribeView : SmartView {

        /**
         * 显示没有关注的文案
         */
        fun showUnsubscribe()

        /**
         * 显示关注信息流
         */
        fun showSubscribeFeed()
    }

    interface Presenter : SmartPresenter
}
