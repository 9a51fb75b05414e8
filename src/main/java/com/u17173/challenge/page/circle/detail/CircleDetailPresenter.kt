/*
 * Fetches one circle's detail by `circleId` and hands it to the view, running the request through
 * `SmartTransformer.applySchedulers()` and tying it to the view's lifecycle via `autoDispose`.
 * Subscribing and unsubscribing are handed off to the shared `SubscribeCircleAction`, and their
 * results come back as bus events on the main thread carrying the new subscriber count.
 */
package com.u17173.challenge.page.circle.detail

import com.evnolin.android.arch.base.bus.SmartBus
import com.evnolin.android.arch.base.page.SmartTransformer
import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.annotation.Tag
import com.hwangjr.rxbus.thread.EventThread
import com.u17173.challenge.feed.action.SubscribeCircleAction
import com.u17173.challenge.data.DataManager
import com.u17173.challenge.log.ErrorHandler

class CircleDetailPresenter(private val mView: CircleDetailContract.CircleDetailView, private val dataManager: DataManager, private val circleId: String) : CircleDetailContract.Presenter {

    override fun start() {
        loadDetail()
    }

    override fun retryLoad() {
        loadDetail()
    }

    /**
     * Shared by `start` and `retryLoad`; a failure only reaches `ErrorHandler`, and the view is
     * told nothing.
     */
    private fun loadDetail() {
        dataManager.circleService.getCircleDetail(circleId)
            .compose(SmartTransformer.applySchedulers())
            .`as`(mView.autoDispose())
            .subscribe({
                mView.showDetail(it)
            }, {
                ErrorHandler.handle(it)
            })
    }

    override fun onRefresh() {
        dataManager.circleService.getCircleDetail(circleId)
            .compose(SmartTransformer.applySchedulers())
            .`as`(mView.autoDispose())
            .subscribe({
                mView.showDetail(it)
                // Tab 0 reloads dynamics and tab 1 the topic list; any other index posts nothing.
                when (mView.getCurrentTab()) {
                    0 -> SmartBus.get().post("circle_detail_refresh_dynamics", "")
                    1 -> SmartBus.get().post("circle_detail_refresh_topic_list", "")
                }
            }, {
                // Only the failure path clears the refresh indicator here.
                mView.setRefreshing(false)
                ErrorHandler.handle(it)
            })
    }

    override fun subscribe() {
        SubscribeCircleAction.instance.subscribe(circleId)
    }

    override fun unsubscribe() {
        SubscribeCircleAction.instance.unsubscribe(circleId)
    }

    @Subscribe(thread = EventThread.MAIN_THREAD, tags = [Tag("subscribe_success")])
    fun subscribed(subscribeSuccessData: SubscribeCircleAction.SubscribeEvent) {
        mView.onSubscribed(subscribeSuccessData.subscribedCount)
    }

    @Subscribe(thread = EventThread.MAIN_THREAD, tags = [Tag("unsubscribe_success")])
    fun unSubscribe(subscribeSuccessData: SubscribeCircleAction.SubscribeEvent) {
        mView.onUnsubscribed(subscribeSuccessData.subscribedCount)
    }

    @Subscribe(thread = EventThread.MAIN_THREAD, tags = [Tag("circle_filter_menu_close_filter_state")])
    fun publishButtonVisibleOrGone(open: String) {
        // `"true"` in any letter case shows the button; any other string hides it.
        mView.setPublishVisible(open.toBoolean())
    }

    @Subscribe(thread = EventThread.MAIN_THREAD, tags = [Tag("user_login")])
    fun onLogin(obj: Any) {
        // A login reuses the full refresh, so the current tab's list reloads as well.
        onRefresh()
    }

}
