/*
 * Defines both sides of the circle detail screen: the view receives loaded detail and subscription
 * counts and answers tab queries, and the presenter exposes subscribe and unsubscribe.
 */
package com.u17173.challenge.page.circle.detail

import com.evnolin.android.arch.base.mvp.SmartSwipePresenter
import com.evnolin.android.arch.base.mvp.SmartSwipeView
import com.u17173.challenge.data.viewmodel.CircleDetailVm

interface CircleDetailContract {

    interface CircleDetailView : SmartSwipeView {
        fun showDetail(data: CircleDetailVm)

        fun onSubscribed(count: Long)

        fun onUnsubscribed(count: Long)

        fun getCurrentTab(): Int

        fun setPublishVisible(visible: Boolean)

    }

    interface Presenter : SmartSwipePresenter {
        fun subscribe()

        fun unsubscribe()
    }
}
