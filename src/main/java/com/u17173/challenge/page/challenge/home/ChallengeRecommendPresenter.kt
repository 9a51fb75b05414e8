/*
 * Loads pages of recommended challenges, keeping the raw records and a flattened list of display
 * rows built from them, and passes the rows to the list base class. Login and logout reset the
 * page number and reload. A refresh event carries the swipe widget whose spinner is stopped after
 * the load ends, and the other events forward to the view.
 */
package com.u17173.challenge.page.challenge.home

import com.evnolin.android.arch.base.mvp.SmartListView
import com.evnolin.android.arch.base.mvp.SmartSwipeView
import com.evnolin.android.arch.base.page.SmartListPresenterImpl
import com.evnolin.android.arch.base.page.SmartTransformer
import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.annotation.Tag
import com.hwangjr.rxbus.thread.EventThread
import com.u17173.challenge.data.DataService
import com.u17173.challenge.data.mapper.ChallengeRecomandMapper
import com.u17173.challenge.data.model.ChallengeRecomand
import com.u17173.challenge.log.ErrorHandler

/**
 * 挑战推荐页
 */
class ChallengeRecommendPresenter(
    mView: ChallengeRecommmendContract.ChallengeRecommendView,
    mDataService: DataService
) :
    SmartListPresenterImpl(), ChallengeRecommmendContract.Presenter {
    private val recommendView = mView
    private val dataService = mDataService
    var swipeView: SmartSwipeView? = null
    val items = arrayListOf<Any>()
    /**
     * Raw records are kept apart from items because the mapper turns each record into a list of
     * rows.
     */
    val recommends = arrayListOf<ChallengeRecomand>()

    override fun getView(): SmartListView = recommendView

    override fun loadData() {
        dataService.getChallengeRecomand(mPageInfo.pageSize, mPageInfo.pageNo)
            .compose(SmartTransformer.applySchedulers())
            .subscribe({
                // Both lists restart together on the first page so that rows and records stay
                // aligned.
                if (mPageInfo.isFirstPage) {
                    recommends.clear()
                    items.clear()
                }
                recommends.addAll(it.datas)
                // Each record expands through the mapper into its own rows, which are appended in
                // server order.
                it.datas.forEach {
                    items.addAll(ChallengeRecomandMapper.toRecommendList(it))
                }
                // The end check compares the record count, not the row count, with the total, e.g.
                // 20 records producing 60 rows against a total of 20 reports the end.
                onDataLoadSuccess(items, recommends.size >= it.totalNum)
                hideRefreshing()
            }, {
                ErrorHandler.handle(it)
                onDataLoadFail()
                hideRefreshing()
            })
    }

    /**
     * 接收到用户登录事件
     */
    @Subscribe(
        tags = [Tag("user_login")],
        thread = EventThread.MAIN_THREAD
    )
    fun onLogin(obj: Any) {
        // The page number is reset first so that the reload starts from page one, where both lists
        // are replaced.
        mPageInfo.resetPageNo()
        loadData()
    }

    /**
     * 接收到用户登出事件
     */
    @Subscribe(
        tags = [Tag("user_logout")],
        thread = EventThread.MAIN_THREAD
    )
    fun onLogout(obj: Any) {
        mPageInfo.resetPageNo()
        loadData()
    }

    /**
     * 接收到刷新推荐页事件
     */
    @Subscribe(
        tags = [Tag("refresh_recommend")],
        thread = EventThread.MAIN_THREAD
    )
    fun onRefreshRecommend(obj: Any) {
        if (obj is SmartSwipeView) {
            swipeView = obj
            recommendView.refresh()
            loadData()
        }
    }

    /**
     * 接收到重选挑战 tab 事件
     */
    @Subscribe(
        tags = [Tag("reselect_main_tab_challenge")],
        thread = EventThread.MAIN_THREAD
    )
    fun onRefreshChallenge(obj: Any) {
        recommendView.refresh()
    }

    /**
     * 接收到滚动推荐页到顶部事件
     */
    @Subscribe(
        tags = [Tag("smooth_scroll_recommend_to_top")],
        thread = EventThread.MAIN_THREAD
    )
    fun onSmoothScrollToTop(obj: Any) {
        recommendView.scrollToTop()
    }

    /**
     * 隐藏下拉刷新进度条
     */
    private fun hideRefreshing() {
        // Stops the spinner at most once per refresh event, then drops the reference.
        if (swipeView != null) {
            swipeView?.setRefreshing(false)
            swipeView = null
        }
    }

}
