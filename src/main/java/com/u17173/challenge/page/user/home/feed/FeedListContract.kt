/*
 * Declares the presenter and view interfaces for a feed list screen. The view adds to
 * SmartListView its list identifiers, a nullable cursor, an ownership check and list-control
 * actions.
 */
package com.u17173.challenge.page.user.home.feed

import com.evnolin.android.arch.base.mvp.SmartListPresenter
import com.evnolin.android.arch.base.mvp.SmartListView

interface FeedListContract {

    interface Presenter : SmartListPresenter

    interface FeedListView : SmartListView {
        val type: Int
        val targetId: String?
        val userId: String
        val title: String
        val errorText: String
        fun getCursor(): String?
        fun isOwner(): Boolean
        fun reloadData()
        fun isLoadMoreEnabled(): Boolean
        fun clearList()
        fun smoothScrollTo(position: Int)
        fun cancelListTouch()
    }
}
