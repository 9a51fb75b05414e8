/*
 * Defines the contract for the challenge home screen. The presenter pushes hot ranks, recommended
 * circles, today's latest challenges and subscribe-state changes into the view. The view reports
 * whether it is active and lets the presenter expand its app bar. resumePendingRefresh is called
 * once the bar is back at the top.
 */
package com.u17173.challenge.page.challenge.home

import com.evnolin.android.arch.base.mvp.SmartSwipePresenter
import com.evnolin.android.arch.base.mvp.SmartSwipeView
import com.u17173.challenge.data.model.ChallengeHotRank
import com.u17173.challenge.data.model.ChallengeTodayLatest
import com.u17173.challenge.data.model.Circle

interface ChallengeHomeContract {

    interface ChallengeHomeView : SmartSwipeView {

        /**
         * 更新每个圈子的订阅情况
         */
        fun updateSubscribeState(subscribed: Boolean, circleID: String)

        /**
         * 岛榜Title
         */
        fun setHotRanks(hotChallengeRanks: List<ChallengeHotRank>)

        /**
         * 推荐圈子列表
         */
        fun setCircles(circles: List<Circle>)

        /**
         * 修改 AppBarLayout 展开/收缩 的状态
         *
         * @param expanded true 展开, false 收起
         */
        fun expandAppBar(expanded: Boolean)

        /**
         * Binds the today's-latest section and shows it, hiding the recommend section when that
         * one is shown.
         */
        fun setTodayLatestChallenges(todayLatestChallenges: List<ChallengeTodayLatest>)

        /**
         * The presenter uses this to choose between updating a subscribe state in place and
         * reloading the page.
         */
        fun isPageActive(): Boolean
    }

    interface Presenter : SmartSwipePresenter {
        /**
         * AppBar 展开回到顶部后，执行之前挂起的刷新。
         */
        fun resumePendingRefresh()
    }
}
