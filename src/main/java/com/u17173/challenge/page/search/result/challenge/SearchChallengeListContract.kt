/*
 * Defines the contract for the challenge tab of search results: the view supplies the search
 * keyword and an optional circle id, and offers instant and smooth scrolling to the top.
 */
package com.u17173.challenge.page.search.result.challenge

import com.evnolin.android.arch.base.mvp.SmartListPresenter
import com.evnolin.android.arch.base.mvp.SmartListView

interface SearchChallengeListContract {

    interface SearchChallengeListView : SmartListView {
        /**
         * 获取圈子id
         */
        fun getCircleId(): String?

        /**
         * 立即滚到到顶部
         */
        fun scrollToTop()

        /**
         * 平滑滚到到顶部
         */
        fun smoothScrollToTop()

        /**
         * 获取搜索关键词
         */
        fun getSearchKeyword(): String
    }

    interface Presenter : SmartListPresenter
}
