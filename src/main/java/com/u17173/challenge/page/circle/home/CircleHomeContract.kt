/*
 * Defines the circle home page's MVP contract: the view exposes rendering hooks for circle data,
 * subscription state, app bar, tabs, counts and the publish button, while the presenter holds the
 * loaded view model and circle ID and handles the subscribe toggle.
 */
package com.u17173.challenge.page.circle.home

import com.evnolin.android.arch.base.mvp.SmartSwipePresenter
import com.evnolin.android.arch.base.mvp.SmartSwipeView
import com.u17173.challenge.data.viewmodel.CircleHomeVm

interface CircleHomeContract {

    interface View : SmartSwipeView {
        fun showCircleHome(vm: CircleHomeVm)

        fun showSubscribedCircle(name: String, icon: String, firstSubscribe: Boolean)

        fun setAppBarScrollEnabled(appBarScrollEnabled: Boolean)
        fun setPublishProgress(p: Int)
        fun setSubscribed(subscribed: Boolean)
        fun collapseAppBar()
        fun showCurrentPage(pageType: String)
        fun setPublishButtonVisible(visible: Boolean)
        fun setExpanded(expanded: Boolean)
        fun updateSubscribeInfo(postCount: Long, subscribedCount: Long, subscribedText: String)
        fun updateCount(count: Long, tabIndex: Int)
        fun updateSortView(sortText: String)
        fun expandLockedAppBar()

    }

    interface Presenter : SmartSwipePresenter {

        /**
         * In CircleHomePresenter this stays null until the home data has loaded.
         */
        fun getCircleVm(): CircleHomeVm?
        fun getCircleId(): String
        fun onSubscribeClick()
        fun getCircleIdForFeed(): String
    }
}
