/*
 * Declares the presenter and view contract for the recommend header. The presenter reloads on
 * refresh. The view shows a login prompt, the subscribed circles, or banners with topics. Both
 * extend the Smart base types, which supply the presenter's start and the view's disposeOnDestroy
 * used by the presenter.
 */
package com.u17173.challenge.page.main.home.recommend.header

import com.evnolin.android.arch.base.mvp.SmartPresenter
import com.evnolin.android.arch.base.mvp.SmartView
import com.u17173.challenge.data.model.Circle
import com.u17173.challenge.data.model.RecommendBanner
import com.u17173.challenge.data.model.RecommendTopic

/**
 * 推荐页面头部
 */
interface RecommendHeaderContract {

    interface Presenter: SmartPresenter {

        /**
         * 下拉刷新
         */
        fun onRefresh()
    }

    interface RecommendHeaderView : SmartView {

        /**
         * 显示登录提示
         */
        fun showLoginPrompt()

        /**
         * 显示已订阅圈子
         */
        fun showSubscribedCircles(subscribedCircles: List<Circle>)

        /**
         * 显示图片banner和话题
         */
        fun showBannersAndTopics(banners: List<RecommendBanner>, topics: List<RecommendTopic>)

        /**
         * 刷新
         */
        fun onRefresh()

    }
}
