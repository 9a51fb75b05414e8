/*
 * Loads pages of circles from the data service into one growing item list and hands it to the list
 * base class, while reacting to bus events. A refresh event stores the swipe widget it carries, so
 * that the success or failure callback can stop its spinner. Tab-reselect and scroll events only
 * forward to the view.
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
import com.u17173.challenge.log.ErrorHandler

/**
 * 挑战发现页面
 */
class ChallengeDiscoverPresenter(
    mView: ChallengeDiscoverContract.ChallengeDiscoverView, mDataService: DataService
) :
    SmartListPresenterImpl(), ChallengeDiscoverContract.Presenter {
    /**
     * Set only by a refresh event and cleared once the following load ends, so loads started any
     * other way find no spinner to stop.
     */
    var swipeView: SmartSwipeView? = null
    val items = arrayListOf<Any>()
    private val discoverView = mView
    private val dataService = mDataService

    override fun getView(): SmartListView = discoverView

    override fun loadData() {
        dataService.getMoreCircles(mPageInfo.pageSize, mPageInfo.pageNo)
            .compose(SmartTransformer.applySchedulers())
            .subscribe({
                // The first page replaces the list and later pages append to it, so items holds
                // every page loaded so far.
                if (mPageInfo.isFirstPage) {
                    items.clear()
                }
                items.addAll(it.datas)
                // The second argument becomes true once the accumulated count reaches the server
                // total, e.g. 40 items against a total of 40.
                onDataLoadSuccess(items, items.size >= it.totalNum)
                // 隐藏下拉进度条
                hideRefreshing()
            }, {
                ErrorHandler.handle(it)
                onDataLoadFail()
                hideRefreshing()
            })
    }

    /**
     * 接收到刷新发现页事件
     */
    @Subscribe(
        tags = [Tag("refresh_discovery")],
        thread = EventThread.MAIN_THREAD
    )
    fun onRefreshDiscovery(obj: Any) {
        // Events whose payload is not a swipe widget are ignored, and nothing is reloaded.
        if (obj is SmartSwipeView) {
            swipeView = obj
            discoverView.refresh()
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
        discoverView.refresh()
    }

    /**
     * 接收到滚动发现页到顶部事件
     */
    @Subscribe(
        tags = [Tag("smooth_scroll_discovery_to_top")],
        thread = EventThread.MAIN_THREAD
    )
    fun onSmoothScrollToTop(obj: Any) {
        discoverView.scrollToTop()
    }

    /**
     * 隐藏下拉刷新进度条
     */
    private fun hideRefreshing() {
        if (swipeView != null) {
            swipeView?.setRefreshing(false)
            swipeView = null
        }
    }

}
