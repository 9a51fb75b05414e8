/*
 * Defines the contract between the home page view and its presenter. The view exposes empty,
 * loading, banner, hot-word, tab and refresh operations, plus login and current-page queries. The
 * presenter adds hot-word loading and refresh-state control on top of the swipe presenter base.
 */
package com.u17173.challenge.page.main.home

import com.evnolin.android.arch.base.mvp.SmartSwipePresenter
import com.evnolin.android.arch.base.mvp.SmartSwipeView
import com.u17173.challenge.data.model.BaseBanner
import com.u17173.challenge.page.main.home.recommend.header.RecommendHeaderView

interface HomeContract {
    interface HomeView : SmartSwipeView {
        override fun showEmpty()

        fun hideEmpty()

        /**
         * Gives the presenter direct access to the recommend header view.
         */
        fun getRecommendHeader(): RecommendHeaderView

        override fun showLoading()

        fun hideLoading()

        fun refreshRecommend()

        /**
         * 显示 HomeBanner
         */
        fun showBanner(banner: BaseBanner)

        /**
         * 更新 HomeBanner
         */
        fun updateBanner(banner: BaseBanner?)

        fun showHotWord(hotWord: String)


        /**
         * 设置当前选中的 Tab
         * @param tabIndex
         */
        fun setTabIndex(tabIndex: Int)

        /**
         * Lets the presenter ask the view for the login state.
         */
        fun isLoggedIn(): Boolean

        /**
         * 开始第一次初始化刷新
         */
        fun startFirstRefresh()

        /**
         * 获取当前页面
         */
        fun getCurrentPage(): Int

    }

    interface Presenter : SmartSwipePresenter {
        /**
         * 加载热门搜索词
         */
        fun loadHotWords(keyword: String)
        /**
         * 设置刷新状态
         */
        fun setRefreshing(refreshing: Boolean)

    }

}
