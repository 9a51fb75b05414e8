package com.u17173.challenge.page.user.home.feed

import com.evnolin.android.arch.base.mvp.SmartListPresenter
import com.evnolin.android.arch.base.mvp.SmartListView

interface FeedListContract {

    interface Presenter : SmartListPresenter

    interface FeedListView : SmartListView {
        fun getType(): Int
        fun getTargetId(): String?
        fun getUserId(): String
        fun getTitle(): String
        fun getErrorText():String
        fun getCursor(): String?
        fun isOwner(): Boolean
        fun reloadData()
        fun setType(type: Int)
        fun isLoadMoreEnabled(): Boolean
        fun clearList()
        /**
         * 刷新列表
         */
        fun refreshList2()
    }
}
